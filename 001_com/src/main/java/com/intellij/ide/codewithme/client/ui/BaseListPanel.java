package com.intellij.ide.codewithme.client.ui;

import com.intellij.ide.codewithme.client.PanelStyle;
import com.intellij.ui.components.JBPanel;
import org.jetbrains.annotations.NotNull;

/** A client panel over its settings, in a style; refreshed by the subclass when it is first shown. */
abstract class BaseListPanel<T> extends JBPanel<BaseListPanel<T>> {
  protected final @NotNull PanelStyle style;
  protected final @NotNull T settings;
  private final long key;
  private boolean refreshed;

  BaseListPanel(long key, @NotNull PanelStyle style, @NotNull T settings) {
    this.key = key;
    this.style = style;
    this.settings = settings;
  }

  abstract void onRefresh(long key);

  @Override
  public void addNotify() {
    super.addNotify();
    if (!refreshed) {
      refreshed = true;
      onRefresh(key);
    }
  }
}
