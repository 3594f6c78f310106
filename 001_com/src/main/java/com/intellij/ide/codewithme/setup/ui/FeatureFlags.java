package com.intellij.ide.codewithme.setup.ui;

final class FeatureFlags {
  private FeatureFlags() {
  }

  static boolean isEnabled() {
    return true;
  }
}
