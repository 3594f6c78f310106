// Stands in for the host platform: a scheme's font preferences, one family with its size and sub-families.
package com.intellij.openapi.editor.colors;

public final class FontPreferences {
  private final String fontFamily;
  private final float size;

  public FontPreferences(String fontFamily, float size) {
    this.fontFamily = fontFamily;
    this.size = size;
  }

  public String getFontFamily() {
    return fontFamily;
  }

  public float getSize2D(String fontFamily) {
    return size;
  }

  public String getRegularSubFamily() {
    return null;
  }

  public String getBoldSubFamily() {
    return null;
  }
}
