package com.intellij.ide.codewithme.setup.ui;

import java.awt.BorderLayout;
import javax.swing.JPanel;
import org.jetbrains.annotations.NotNull;

/** A setup panel over its node group; its content is built by the subclass when it is first shown. */
abstract class BannerPanel<T> extends JPanel {
  protected final @NotNull T model;
  private final long key;
  private boolean built;

  BannerPanel(@NotNull T model, long key) {
    super(new BorderLayout());
    this.model = model;
    this.key = key;
  }

  @NotNull
  abstract JPanel createContentPanel(long key);

  @Override
  public void addNotify() {
    if (!built) {
      built = true;
      add(createContentPanel(key), BorderLayout.CENTER);
    }
    super.addNotify();
  }
}
