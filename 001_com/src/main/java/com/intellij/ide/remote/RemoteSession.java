package com.intellij.ide.remote;

import com.intellij.ide.consent.ComponentHandle;
import com.intellij.ide.consent.SentinelValue;

public abstract class RemoteSession {
  private final ProjectSession session;
  private final String guest;
  private final ActionEvent2 createdAt;
  private final ComponentHandle id;
  private final SentinelValue sentinel;
  private final LaunchOptions options;
  private final String name;

  protected RemoteSession(ProjectSession session, String guest, ActionEvent2 createdAt, ComponentHandle id,
                          SentinelValue sentinel, LaunchOptions options, String name, long key) {
    this.session = session;
    this.guest = guest;
    this.createdAt = createdAt;
    this.id = id;
    this.sentinel = sentinel;
    this.options = options;
    this.name = name;
  }

  public void scheduleStartup(long connection, boolean restart) {
  }
}
