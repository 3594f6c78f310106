// Stands in for the host platform: borders in unscaled pixels.
package com.intellij.util.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import java.awt.Color;
import java.util.function.Supplier;

public final class JBUI {
  public static int scale(int size) {
    return size;
  }

  public static final class Fonts {
    public static JBFont smallFont() {
      return JBFont.regular().lessOn(2f);
    }
  }

  public static JBInsets emptyInsets() {
    return JBInsets.emptyInsets();
  }

  public static JBInsets insets(int top, int left, int bottom, int right) {
    return new JBInsets(top, left, bottom, right);
  }

  public static JBInsets insets(int topBottom, int leftRight) {
    return insets(topBottom, leftRight, topBottom, leftRight);
  }

  public static JBInsets insetsTop(int top) {
    return insets(top, 0, 0, 0);
  }

  public static JBInsets insetsBottom(int bottom) {
    return insets(0, 0, bottom, 0);
  }

  public static final class Borders {
    public static JBEmptyBorder empty() {
      return empty(0);
    }

    public static JBEmptyBorder empty(int offsets) {
      return empty(offsets, offsets, offsets, offsets);
    }

    public static JBEmptyBorder empty(int topAndBottom, int leftAndRight) {
      return empty(topAndBottom, leftAndRight, topAndBottom, leftAndRight);
    }

    public static JBEmptyBorder emptyRight(int right) {
      return empty(0, 0, 0, right);
    }

    public static JBEmptyBorder emptyTop(int top) {
      return empty(top, 0, 0, 0);
    }

    public static JBEmptyBorder empty(int top, int left, int bottom, int right) {
      return new JBEmptyBorder(top, left, bottom, right);
    }

    public static JBEmptyBorder empty(JBInsets insets) {
      return empty(insets.top, insets.left, insets.bottom, insets.right);
    }

    public static Border customLine(Color color, int top, int left, int bottom, int right) {
      return BorderFactory.createMatteBorder(top, left, bottom, right, color);
    }

    public static Border compound(Border outside, Border inside) {
      return BorderFactory.createCompoundBorder(outside, inside);
    }

    public static Border customLine(Color color) {
      return BorderFactory.createLineBorder(color, 1);
    }
  }

  public static final class CurrentTheme {
    public static final class Popup {
      public static final class Selection {
        public static final Supplier<Integer> ARC = () -> 8;
        public static final Supplier<Integer> LEFT_RIGHT_INSET = () -> 12;
      }
    }

    public static final class LicenseDialog {
      public static Color getSeparatorColor() {
        return new Color(0xD1D1D1);
      }

      public static final class LicenseList {
        public static Color getSeparatorColor() {
          return LicenseDialog.getSeparatorColor();
        }
      }

      public static final class LicenseServer {
        public static Color getSeparatorColor() {
          return new Color(0xD1D1D1);
        }
      }
    }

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
