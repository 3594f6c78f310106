// Stands in for the host platform: a popup's caption with a title text and its active and inactive icons.
package com.intellij.ui;

import javax.swing.Icon;

public class TitlePanel extends CaptionPanel {
  private final Icon regular;
  private final Icon inactive;
  private String text;

  public TitlePanel(Icon regular, Icon inactive) {
    this.regular = regular;
    this.inactive = inactive;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
