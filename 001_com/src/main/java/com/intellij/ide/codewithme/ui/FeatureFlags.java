package com.intellij.ide.codewithme.ui;

import com.intellij.ui.components.JBPanel;
import org.jetbrains.annotations.NotNull;

/** A session panel over its model, started by the subclass; also holds the flow flags that the panels test. */
abstract class FeatureFlags<T> extends JBPanel<FeatureFlags<T>> {
  protected final @NotNull T model;
  private final long key;
  private boolean started;

  FeatureFlags(long key, @NotNull T model) {
    this.key = key;
    this.model = model;
  }

  abstract void onStart(long key);

  @Override
  public void addNotify() {
    super.addNotify();
    if (!started) {
      started = true;
      onStart(key);
    }
  }

  static boolean isAlternateLayout() {
    return false;
  }

  static boolean enabled() {
    return true;
  }

  static boolean suppressed() {
    return false;
  }

  static boolean primary() {
    return false;
  }

  static boolean secondary() {
    return false;
  }

  static boolean flowFlag() {
    return false;
  }

  static boolean messageFlag() {
    return true;
  }
}
