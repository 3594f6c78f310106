package com.intellij.ide.remote;

public class ConnectionException extends Exception {
  public ConnectionException(String message) {
    super(message);
  }
}
