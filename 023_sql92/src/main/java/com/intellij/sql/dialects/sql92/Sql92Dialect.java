package com.intellij.sql.dialects.sql92;

import com.intellij.sql.dialects.SqlLanguageDialect;

/** The SQL-92 standard as a language, registered under the id "SQL92". */
public final class Sql92Dialect extends SqlLanguageDialect {
  public static final Sql92Dialect INSTANCE = new Sql92Dialect();

  private Sql92Dialect() {
    super("SQL92");
  }
}
