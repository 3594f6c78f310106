package com.intellij.ide.remote;

public class ServerMessageFailure extends LoginFailure {
  public ServerMessageFailure(String message) {
    super(message);
  }
}
