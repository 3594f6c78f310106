package com.intellij.ide.codewithme.session;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A choice offered by a session model: a text, a description and what choosing it runs. */
public final class Item {
  private final @NotNull String text;
  private final @Nullable String description;
  private final @NotNull Runnable action;

  public Item(@NotNull String text, @Nullable String description, @NotNull Runnable action) {
    this.text = text;
    this.description = description;
    this.action = action;
  }

  public @NotNull String getText() {
    return text;
  }

  public @Nullable String getDescription() {
    return description;
  }

  public void activate() {
    action.run();
  }
}
