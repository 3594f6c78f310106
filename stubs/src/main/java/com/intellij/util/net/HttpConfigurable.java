// Stands in for the host platform: the proxy settings; no settings form is here, so editing changes nothing.
package com.intellij.util.net;

import javax.swing.JComponent;

public final class HttpConfigurable {
  public static boolean editConfigurable(JComponent parent) {
    return false;
  }
}
