// Stands in for the host platform: a color with a light-theme and a dark-theme value; the light theme is in use.
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  public static final JBColor PINK = new JBColor(Color.PINK, Color.PINK);

  public JBColor(int regular, int dark) {
    this(new Color(regular), new Color(dark));
  }

  public JBColor(Color regular, Color dark) {
    super(regular.getRGB(), true);
  }

  /** The theme's color of that name; without themes, the default. */
  public static JBColor namedColor(String name, Color defaultColor) {
    return defaultColor instanceof JBColor color ? color : new JBColor(defaultColor, defaultColor);
  }

  public static Color background() {
    Color color = javax.swing.UIManager.getColor("Panel.background");
    return color != null ? color : Color.white;
  }

  public static Color border() {
    return new JBColor(0xD1D1D1, 0x323232);
  }
}
