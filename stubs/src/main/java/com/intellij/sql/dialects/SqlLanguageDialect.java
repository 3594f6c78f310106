// Stands in for the host platform: the base of every SQL dialect's language.
package com.intellij.sql.dialects;

import com.intellij.lang.Language;
import org.jetbrains.annotations.NotNull;

public abstract class SqlLanguageDialect extends Language {
  protected SqlLanguageDialect(@NotNull String id) {
    super(id);
  }
}
