package com.intellij.ide.remote;

public class ServiceFailure extends LoginFailure {
  public ServiceFailure(String message) {
    super(message);
  }
}
