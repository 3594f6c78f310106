package com.jetbrains.security.chain;

public class ValidationException extends Exception {
  private final transient Decryptor source;

  public ValidationException(Decryptor source, String message) {
    super(message);
    this.source = source;
  }

  public Decryptor getSource() {
    return source;
  }
}
