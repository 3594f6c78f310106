package com.intellij.ide.licensing;

public class ConfigEntry {
  private static volatile int[] consumed;

  public static void consume(int[] value) {
    consumed = value;
  }
}
