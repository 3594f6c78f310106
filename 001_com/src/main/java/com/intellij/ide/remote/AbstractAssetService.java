package com.intellij.ide.remote;

import com.intellij.ide.licensing.RemoteSession;

public abstract class AbstractAssetService {
  protected final RemoteSession session;

  protected AbstractAssetService(long key, RemoteSession session) {
    this.session = session;
  }
}
