package com.intellij.ide.remote;

import com.intellij.ide.remote.session.SessionDescriptor;

final class CachedDescriptor extends SessionDescriptor {
  private final SessionDescriptor descriptor;

  CachedDescriptor(SessionDescriptor descriptor, long key) {
    this.descriptor = descriptor;
  }
}
