package com.intellij.ide.consent2;

import com.intellij.ui.components.ActionLink;

final class OwnerContext implements SessionListener {
  private final ConsentPanel panel;
  private final ActionLink skipButton;

  OwnerContext(ConsentPanel panel, ActionLink skipButton) {
    this.panel = panel;
    this.skipButton = skipButton;
  }
}
