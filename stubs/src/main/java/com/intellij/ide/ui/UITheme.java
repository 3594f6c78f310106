// Stands in for the host platform: a UI theme, here its name and whether it is dark.
package com.intellij.ide.ui;

public final class UITheme {
  private final String name;
  private final boolean dark;

  public UITheme(String name, boolean dark) {
    this.name = name;
    this.dark = dark;
  }

  public String getName() {
    return name;
  }

  public boolean isDark() {
    return dark;
  }
}
