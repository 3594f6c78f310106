// Stands in for the host platform: borders in unscaled pixels.
package com.intellij.util.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import java.awt.Color;

public final class JBUI {
  public static int scale(int size) {
    return size;
  }

  public static final class Borders {
    public static Border emptyTop(int top) {
      return empty(top, 0, 0, 0);
    }

    public static Border empty(int top, int left, int bottom, int right) {
      return BorderFactory.createEmptyBorder(top, left, bottom, right);
    }

    public static Border customLine(Color color) {
      return BorderFactory.createLineBorder(color, 1);
    }
  }

  public static final class CurrentTheme {
    public static final class StatusBar {
      public static final class Widget {
        public static String borderName() {
          return "StatusBar.Widget.border";
        }

        public static String iconBorderName() {
          return "StatusBar.Widget.iconBorder";
        }
      }
    }
  }
}
