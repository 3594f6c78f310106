package com.intellij.licensing.impl.check;

public class CheckException extends Exception {
  public CheckException(String message) {
    super(message);
  }
}
