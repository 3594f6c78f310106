package com.intellij.ide.consent;

import com.intellij.ide.consent2.ComponentHost;

import javax.swing.JPanel;

public final class ConnectionPanel extends JPanel {
  private final ComponentHost host;

  public ConnectionPanel(long key, ComponentHost host) {
    this.host = host;
  }
}
