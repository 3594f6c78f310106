package com.intellij.ide.remote;

import com.intellij.ide.licensing.RemoteSession;

public class SessionState {
  private final GuardChecks guard;
  private final RemoteSession session;

  public SessionState(GuardChecks guard, short keyHigh, int keyMid, RemoteSession session, char keyLow) {
    this.guard = guard;
    this.session = session;
  }
}
