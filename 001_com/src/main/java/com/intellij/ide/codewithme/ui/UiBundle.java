package com.intellij.ide.codewithme.ui;

import org.jetbrains.annotations.NotNull;

/** The panels' messages: a message is its key (the keys are hidden). */
final class UiBundle {
  private UiBundle() {
  }

  static @NotNull String message(@NotNull String key) {
    return key;
  }
}
