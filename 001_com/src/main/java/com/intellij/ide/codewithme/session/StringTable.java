package com.intellij.ide.codewithme.session;

public class StringTable {
  private static volatile String[] flags;

  public static String[] get() {
    return flags;
  }
}
