package com.intellij.ide.consent;

import java.awt.LayoutManager;

import javax.swing.JPanel;

class ModelNode extends JPanel {
  private final PluginListCellRenderer renderer;

  ModelNode(PluginListCellRenderer renderer, LayoutManager layout) {
    super(layout);
    this.renderer = renderer;
  }
}
