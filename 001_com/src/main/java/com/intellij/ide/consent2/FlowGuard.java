package com.intellij.ide.consent2;

final class FlowGuard {
  private static volatile String[] state;

  private FlowGuard() {
  }

  static String[] state() {
    return state;
  }
}
