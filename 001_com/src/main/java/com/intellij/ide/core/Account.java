package com.intellij.ide.core;

public class Account {
  private final ActionEvent2 event;

  public Account(long key, ActionEvent2 event) {
    this.event = event;
  }
}
