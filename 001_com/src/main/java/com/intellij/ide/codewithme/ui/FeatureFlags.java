package com.intellij.ide.codewithme.ui;

final class FeatureFlags {
  private FeatureFlags() {
  }

  static boolean isEnabled() {
    return true;
  }

  static boolean isAlternateLayout() {
    return false;
  }
}
