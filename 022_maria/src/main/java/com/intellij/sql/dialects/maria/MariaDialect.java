package com.intellij.sql.dialects.maria;

import com.intellij.sql.dialects.SqlLanguageDialect;

/** MariaDB's SQL as a language, registered under the id "MariaDB". */
public final class MariaDialect extends SqlLanguageDialect {
  public static final MariaDialect INSTANCE = new MariaDialect();

  private MariaDialect() {
    super("MariaDB");
  }
}
