package com.intellij.ide.consent;

import com.intellij.openapi.Disposable;

import javax.swing.JPanel;

class DialogContentPanel extends JPanel implements Disposable {
  private final ConsentCallback callback;
  private final PromptActions actions;

  DialogContentPanel(ConsentCallback callback, PromptActions actions, long key) {
    this.callback = callback;
    this.actions = actions;
  }

  @Override
  public void dispose() {
  }
}
