package com.intellij.ide.consent2;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;

final class ConsentKeyListener extends KeyAdapter {
  private final ConsentPanel panel;
  private final JBTextField field;

  ConsentKeyListener(ConsentPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }
}
