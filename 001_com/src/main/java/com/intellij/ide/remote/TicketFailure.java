package com.intellij.ide.remote;

public class TicketFailure extends LoginFailure {
  public TicketFailure(String message) {
    super(message);
  }
}
