// Stands in for the host platform: a blank icon of a given size.
package com.intellij.util.ui;

import javax.swing.Icon;
import java.awt.Component;
import java.awt.Graphics;

public final class EmptyIcon implements Icon {
  private final int size;

  private EmptyIcon(int size) {
    this.size = size;
  }

  public static EmptyIcon create(int size) {
    return new EmptyIcon(size);
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
  }

  @Override
  public int getIconWidth() {
    return size;
  }

  @Override
  public int getIconHeight() {
    return size;
  }
}
