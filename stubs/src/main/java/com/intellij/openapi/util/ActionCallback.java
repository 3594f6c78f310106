// Stands in for the host platform: the callback of an asynchronous UI request; DONE is one already done.
package com.intellij.openapi.util;

public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback();
}
