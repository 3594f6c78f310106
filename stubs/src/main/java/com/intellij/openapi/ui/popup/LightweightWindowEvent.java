// Stands in for the host platform: an event of a popup.
package com.intellij.openapi.ui.popup;

public class LightweightWindowEvent {
  private final JBPopup popup;

  public LightweightWindowEvent(JBPopup popup) {
    this.popup = popup;
  }
}
