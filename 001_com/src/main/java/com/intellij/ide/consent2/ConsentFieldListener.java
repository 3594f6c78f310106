package com.intellij.ide.consent2;

import com.intellij.ui.components.JBTextField;

final class ConsentFieldListener implements SessionListener {
  private final ConsentPanel panel;
  private final JBTextField field;

  ConsentFieldListener(ConsentPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }
}
