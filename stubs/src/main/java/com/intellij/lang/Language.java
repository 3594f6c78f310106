// Stands in for the host platform: a language, known by its id.
package com.intellij.lang;

import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.LanguageFileType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Language {
  private final String id;

  protected Language(@NotNull String id) {
    this.id = id;
  }

  public @NotNull String getID() {
    return id;
  }

  public @Nullable LanguageFileType getAssociatedFileType() {
    return FileTypeManager.getInstance().findFileTypeByLanguage(this);
  }
}
