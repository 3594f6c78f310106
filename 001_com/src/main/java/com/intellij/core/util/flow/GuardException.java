package com.intellij.core.util.flow;

public class GuardException extends RuntimeException {
  public GuardException(String message) {
    super(message);
  }
}
