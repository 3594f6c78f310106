package com.intellij.ide.consent2;

final class ControlFlags {
  private static volatile String[] current;

  private ControlFlags() {
  }

  static String[] current() {
    return current;
  }
}
