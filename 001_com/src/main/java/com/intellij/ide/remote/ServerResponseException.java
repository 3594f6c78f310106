package com.intellij.ide.remote;

public class ServerResponseException extends Exception {
  public ServerResponseException(String message) {
    super(message);
  }
}
