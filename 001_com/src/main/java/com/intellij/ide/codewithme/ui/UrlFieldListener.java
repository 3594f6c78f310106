package com.intellij.ide.codewithme.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.jetbrains.annotations.NotNull;

/** Hears the URL field of a connection panel; the panel's reaction is reached through the lookup by number. */
final class UrlFieldListener implements DocumentListener {
  private final @NotNull FeatureFlags<?> panel;

  UrlFieldListener(@NotNull FeatureFlags<?> panel) {
    this.panel = panel;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
  }
}
