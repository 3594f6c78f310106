package com.intellij.ide.consent2;

import com.intellij.ui.components.JBBox;

final class ProgressBoxUpdater implements SessionListener {
  private final ConsentPanel panel;
  private final JBBox progressBox;

  ProgressBoxUpdater(ConsentPanel panel, JBBox progressBox) {
    this.panel = panel;
    this.progressBox = progressBox;
  }
}
