// Stands in for the host platform: a popup window.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;

public interface JBPopup extends Disposable, LightweightWindow {
  JComponent getContent();

  boolean isVisible();

  void cancel();
}
