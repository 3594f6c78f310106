package com.intellij.ide.codewithme.ui;

final class Flags {
  private Flags() {
  }

  static boolean isEnabled() {
    return true;
  }
}
