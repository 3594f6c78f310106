package com.intellij.ide.remote;

import com.intellij.ide.core.ActionEvent2;
import com.intellij.ide.core.RemoteSession;

final class PluginDescriptorLoader extends RemoteSession {
  private final ActionEvent2 event;

  PluginDescriptorLoader(long key, ActionEvent2 event) {
    this.event = event;
  }
}
