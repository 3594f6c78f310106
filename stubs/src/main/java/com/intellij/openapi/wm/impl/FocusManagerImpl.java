// Stands in for the host platform: the log of focus requests.
package com.intellij.openapi.wm.impl;

import com.intellij.openapi.diagnostic.Logger;

public class FocusManagerImpl {
  public static final Logger FOCUS_REQUESTS_LOG = Logger.getInstance(FocusManagerImpl.class);
}
