// Stands in for the host platform: borders in unscaled pixels.
package com.intellij.util.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import java.awt.Color;

public final class JBUI {
  public static final class Borders {
    public static Border customLine(Color color) {
      return BorderFactory.createLineBorder(color, 1);
    }
  }
}
