// Stands in for the host platform: a builder of a popup to choose items from.
package com.intellij.openapi.ui.popup;

public interface IPopupChooserBuilder<T> {
  JBPopup createPopup();
}
