// Stands in for the host platform: the progress icon, a blank placeholder here.
package com.intellij.ui;

import com.intellij.util.ui.EmptyIcon;
import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

public class AnimatedIcon implements Icon {
  private final Icon frame = EmptyIcon.create(16);

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    frame.paintIcon(c, g, x, y);
  }

  @Override
  public int getIconWidth() {
    return frame.getIconWidth();
  }

  @Override
  public int getIconHeight() {
    return frame.getIconHeight();
  }

  public static final class Default extends AnimatedIcon {
    public static final Default INSTANCE = new Default();
  }
}
