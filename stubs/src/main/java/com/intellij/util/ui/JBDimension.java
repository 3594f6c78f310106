// Stands in for the host platform: a dimension given in unscaled pixels (the UI is not scaled here).
package com.intellij.util.ui;

import java.awt.Dimension;

public class JBDimension extends Dimension {
  public JBDimension(int width, int height) {
    super(width, height);
  }
}
