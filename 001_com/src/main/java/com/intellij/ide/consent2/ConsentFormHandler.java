package com.intellij.ide.consent2;

import com.intellij.ui.components.JBTextField;

import javax.swing.JButton;
import javax.swing.JEditorPane;

final class ConsentFormHandler implements SessionListener {
  private final ConsentPanel panel;
  private final JEditorPane pane;
  private final JBTextField field;
  private final JButton button;

  ConsentFormHandler(ConsentPanel panel, JEditorPane pane, JBTextField field, JButton button) {
    this.panel = panel;
    this.pane = pane;
    this.field = field;
    this.button = button;
  }
}
