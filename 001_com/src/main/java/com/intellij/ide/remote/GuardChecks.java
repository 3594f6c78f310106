package com.intellij.ide.remote;

public class GuardChecks {
  private static volatile Object[] entries;

  @SuppressWarnings("unchecked")
  private static <T> T[] held() {
    return (T[]) entries;
  }

  public static <T> T[] entries() {
    return held();
  }

  public static <T> T[] configEntries() {
    return held();
  }

  public static <T> T[] activeEntries() {
    return held();
  }

  public static <T> T[] guardState() {
    return held();
  }
}
