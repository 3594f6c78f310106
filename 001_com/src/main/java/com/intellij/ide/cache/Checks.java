package com.intellij.ide.cache;

public class Checks {
  private final String name;

  public Checks(String name, long key) {
    this.name = name;
  }
}
