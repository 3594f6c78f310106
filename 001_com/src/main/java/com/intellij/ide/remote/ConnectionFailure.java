package com.intellij.ide.remote;

public class ConnectionFailure extends LoginFailure {
  public ConnectionFailure(String message) {
    super(message);
  }
}
