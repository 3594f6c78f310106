package com.jetbrains.security.chain;

public class ChainException extends ValidationException {
  public ChainException(Decryptor source, String message) {
    super(source, message);
  }
}
