package com.intellij.sql.dialects.maria;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.sql92.Sql92Parser;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlTokens;

/**
 * MariaDB's SELECT as SQL-92's, with what MariaDB has beyond it: a LIMIT clause after WHERE, as
 * {@code LIMIT count}, {@code LIMIT count OFFSET skip} or {@code LIMIT skip, count}.
 */
public final class MariaParser extends Sql92Parser {
  @Override
  protected void parseSelectTail(PsiBuilder builder) {
    parseClause(builder, "LIMIT", SqlElementTypes.LIMIT_CLAUSE, () -> {
      parseRequiredExpression(builder);
      if (consume(builder, SqlTokens.KEYWORD, "OFFSET") || consume(builder, SqlTokens.COMMA)) parseRequiredExpression(builder);
    });
  }
}
