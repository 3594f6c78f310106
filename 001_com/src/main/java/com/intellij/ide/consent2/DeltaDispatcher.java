package com.intellij.ide.consent2;

import com.intellij.ide.consent.remote.SessionData;

final class DeltaDispatcher {
  private final ComponentHost host;
  private final SessionData data;
  private final boolean callback;
  private final String value;

  DeltaDispatcher(ComponentHost host, SessionData data, long key, boolean callback, String value) {
    this.host = host;
    this.data = data;
    this.callback = callback;
    this.value = value;
  }
}
