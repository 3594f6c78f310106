package com.intellij.ide.codewithme.ui;

import com.intellij.ui.components.JBPanel;
import java.awt.BorderLayout;
import javax.swing.JPanel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A session panel over its model; its content is built by the subclass when it is first shown. */
abstract class BannerPanel<T> extends JBPanel<BannerPanel<T>> {
  protected final @NotNull T model;
  private final long key;
  private final @Nullable String title;
  private boolean built;

  BannerPanel(@NotNull T model, long key) {
    this(key, model, null);
  }

  BannerPanel(long key, @NotNull T model, @Nullable String title) {
    super(new BorderLayout());
    this.model = model;
    this.key = key;
    this.title = title;
  }

  @Nullable
  String getTitle() {
    return title;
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
