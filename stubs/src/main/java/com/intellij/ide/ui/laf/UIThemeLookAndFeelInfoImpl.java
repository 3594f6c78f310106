// Stands in for the host platform: the look-and-feel made from a UI theme.
package com.intellij.ide.ui.laf;

import com.intellij.ide.ui.UITheme;

public class UIThemeLookAndFeelInfoImpl {
  private final UITheme theme;

  public UIThemeLookAndFeelInfoImpl(UITheme theme) {
    this.theme = theme;
  }

  public UITheme getTheme() {
    return theme;
  }

  public String getName() {
    return theme.getName();
  }

  public String getEditorSchemeId() {
    return null;
  }
}
