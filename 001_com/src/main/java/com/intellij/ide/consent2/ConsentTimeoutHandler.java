package com.intellij.ide.consent2;

final class ConsentTimeoutHandler implements SessionListener {
  private final ConsentPanel panel;

  ConsentTimeoutHandler(ConsentPanel panel) {
    this.panel = panel;
  }
}
