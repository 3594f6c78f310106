// Stands in for the host platform: a language, known by its id.
package com.intellij.lang;

import org.jetbrains.annotations.NotNull;

public abstract class Language {
  private final String id;

  protected Language(@NotNull String id) {
    this.id = id;
  }

  public @NotNull String getID() {
    return id;
  }
}
