// Stands in for the host platform: makes HTML editor kits.
package com.intellij.util.ui;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public final class HTMLEditorKitBuilder {
  private StyleSheet styleSheet;

  public HTMLEditorKitBuilder withStyleSheet(StyleSheet styleSheet) {
    this.styleSheet = styleSheet;
    return this;
  }

  public HTMLEditorKit build() {
    StyleSheet sheet = styleSheet;
    if (sheet == null) return new HTMLEditorKit();
    return new HTMLEditorKit() {
      @Override
      public StyleSheet getStyleSheet() {
        return sheet;
      }
    };
  }

  public static HTMLEditorKit simple() {
    return new HTMLEditorKit();
  }
}
