// Stands in for the host platform: a horizontal separator line with a caption.
package com.intellij.ui;

import javax.swing.JComponent;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class SeparatorWithText extends JComponent {
  private String caption;
  private boolean captionCentered;

  public void setCaption(String caption) {
    this.caption = caption;
    repaint();
  }

  public void setCaptionCentered(boolean captionCentered) {
    this.captionCentered = captionCentered;
    repaint();
  }

  @Override
  protected void paintComponent(Graphics g) {
    FontMetrics metrics = g.getFontMetrics(getFont());
    int lineY = getHeight() / 2;
    int textWidth = caption == null ? 0 : metrics.stringWidth(caption);
    int textX = captionCentered ? (getWidth() - textWidth) / 2 : 0;
    g.setColor(getForeground());
    if (caption != null) {
      g.drawString(caption, textX, lineY + metrics.getAscent() / 2);
    }
    g.drawLine(0, lineY, Math.max(textX - 4, 0), lineY);
    g.drawLine(textX + textWidth + 4, lineY, getWidth(), lineY);
  }
}
