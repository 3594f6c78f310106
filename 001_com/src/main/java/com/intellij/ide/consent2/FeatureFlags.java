package com.intellij.ide.consent2;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.event.WindowAdapter;

final class FeatureFlags extends WindowAdapter {
  private final DialogWrapper dialog;

  FeatureFlags(DialogWrapper dialog) {
    this.dialog = dialog;
  }
}
