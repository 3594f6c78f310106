// Stands in for the host platform: a color scheme, here only its fonts: monospaced, 13 points.
package com.intellij.openapi.editor.colors;

import java.awt.Font;

public final class EditorColorsScheme {
  private final String name;
  private final java.util.Map<TextAttributesKey, com.intellij.openapi.editor.markup.TextAttributes> attributes = new java.util.concurrent.ConcurrentHashMap<>();

  public EditorColorsScheme() {
    this("Default");
  }

  public EditorColorsScheme(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public Font getFont(EditorFontType type) {
    int style = switch (type) {
      case BOLD, CONSOLE_BOLD -> Font.BOLD;
      case ITALIC -> Font.ITALIC;
      case BOLD_ITALIC -> Font.BOLD | Font.ITALIC;
      default -> Font.PLAIN;
    };
    return new Font(Font.MONOSPACED, style, 13);
  }

  /** The text styles the scheme sets, by key. */
  public java.util.Map<TextAttributesKey, com.intellij.openapi.editor.markup.TextAttributes> getAttributesByKey() {
    return attributes;
  }

  public FontPreferences getFontPreferences() {
    return new FontPreferences(Font.MONOSPACED, 13);
  }
}
