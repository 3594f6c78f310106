// Stands in for the host platform: the colors of a text fragment.
package com.intellij.openapi.editor.markup;

import java.awt.Color;

public class TextAttributes {
  private Color foregroundColor;
  private Color backgroundColor;

  public Color getForegroundColor() {
    return foregroundColor;
  }

  public void setForegroundColor(Color color) {
    foregroundColor = color;
  }

  public Color getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(Color color) {
    backgroundColor = color;
  }
}
