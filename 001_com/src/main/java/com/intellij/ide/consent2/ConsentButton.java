package com.intellij.ide.consent2;

import javax.swing.JButton;

final class ConsentButton extends JButton {
  private final ConsentPanel panel;

  ConsentButton(ConsentPanel panel) {
    this.panel = panel;
  }
}
