package com.intellij.ide.codewithme.session;

/** The model of a connection form; what a connection request does is reached through the lookup by number. */
public final class ConnectionModel {
  public void connect() {
  }
}
