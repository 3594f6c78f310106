package com.intellij.ide.consent2;

final class ConsentCloseListener implements SessionListener {
  private final ConsentPanel panel;

  ConsentCloseListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
