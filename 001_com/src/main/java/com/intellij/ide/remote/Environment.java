package com.intellij.ide.remote;

final class Environment {
  private static volatile ConfigEntry[] entries;

  private Environment() {
  }

  static ConfigEntry[] configEntries() {
    return entries;
  }
}
