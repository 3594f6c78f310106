package com.intellij.ide.codewithme.ui;

import org.jetbrains.annotations.NotNull;

/** A session panel whose layout the subclass makes when it is first shown. */
abstract class ConfigPanel<T> extends FeatureFlags<T> {
  ConfigPanel(long key, @NotNull T model) {
    super(key, model);
  }

  abstract void refreshLayout(long key);

  @Override
  void onStart(long key) {
    refreshLayout(key);
  }
}
