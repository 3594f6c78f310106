// Stands in for the host platform: a list group's header, a caption over an optional line.
package com.intellij.ui;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import java.awt.Insets;

public class GroupHeaderSeparator extends JLabel {
  private boolean hideLine;

  public GroupHeaderSeparator(Insets labelInsets) {
    setBorder(BorderFactory.createEmptyBorder(labelInsets.top, labelInsets.left, labelInsets.bottom, labelInsets.right));
  }

  public void setCaption(String caption) {
    setText(caption);
  }

  public void setHideLine(boolean hideLine) {
    this.hideLine = hideLine;
  }

  public void setCaptionCentered(boolean centered) {
    setHorizontalAlignment(centered ? CENTER : LEADING);
  }
}
