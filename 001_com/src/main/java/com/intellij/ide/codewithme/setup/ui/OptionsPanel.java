package com.intellij.ide.codewithme.setup.ui;

import com.intellij.ide.codewithme.session.NodeGroup;
import javax.swing.JPanel;
import org.jetbrains.annotations.NotNull;

/** The options card of a setup panel; its rows are reached through the lookup by number. */
final class OptionsPanel extends JPanel {
  private final @NotNull BannerPanel<NodeGroup> owner;
  private final @NotNull NodeGroup group;

  OptionsPanel(@NotNull BannerPanel<NodeGroup> owner, long key, @NotNull NodeGroup group) {
    this.owner = owner;
    this.group = group;
  }
}
