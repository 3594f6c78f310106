package com.intellij.ide.consent2;

final class ConsentAcceptListener implements SessionListener {
  private final ConsentPanel panel;

  ConsentAcceptListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
