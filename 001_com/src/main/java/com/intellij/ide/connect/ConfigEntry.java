package com.intellij.ide.connect;

public final class ConfigEntry {
  private static volatile String[] flags;

  public static String[] current() {
    return flags;
  }
}
