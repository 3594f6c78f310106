package com.intellij.ide.codewithme;

public final class FlowGuard {
  private FlowGuard() {
  }

  public static void check(int[] guard) {
  }
}
