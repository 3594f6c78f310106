package com.intellij.ide.consent;

public class ConfigEntry {
  private static volatile ConfigEntry current;

  public static ConfigEntry current() {
    return current;
  }
}
