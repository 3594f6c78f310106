// Stands in for the host platform: the dispatcher of the shown popups' events; no popup window is shown here, so a hidden one needs nothing.
package com.intellij.openapi.ui.popup;

public class StackingPopupDispatcher {
  private static final StackingPopupDispatcher INSTANCE = new StackingPopupDispatcher();

  public static StackingPopupDispatcher getInstance() {
    return INSTANCE;
  }

  public void onPopupHidden(JBPopup popup) {
  }
}
