package com.intellij.ide.remote;

public abstract class LoginFailure extends Exception {
  protected LoginFailure(String message) {
    super(message);
  }
}
