package com.intellij.ide.codewithme.ui;

import com.intellij.ide.consent.ClientSettings2;
import org.jetbrains.annotations.NotNull;

/** A session panel over a connection model and the client's settings; laid out by the subclass when first shown. */
abstract class BaseListPanel<T> extends FeatureFlags<T> {
  protected final @NotNull ClientSettings2 settings;

  BaseListPanel(long key, @NotNull ClientSettings2 settings, @NotNull T connection) {
    super(key, connection);
    this.settings = settings;
  }

  abstract void onLayoutChanged(long key);

  @Override
  void onStart(long key) {
    onLayoutChanged(key);
  }
}
