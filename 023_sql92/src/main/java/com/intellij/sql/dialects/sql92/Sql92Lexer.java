package com.intellij.sql.dialects.sql92;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlLexerBase;
import com.intellij.sql.psi.SqlTokens;
import org.jetbrains.annotations.Nullable;

/**
 * SQL-92's lexical rules: "..." delimited identifiers and '...' strings, in both of which a doubled quote stands for
 * one; N'...', X'...' and B'...' strings; comments from -- to the end of the line. Names, numbers, block comments and
 * the operators = <> < > <= >= || + - * / follow the shared rules, and any other character is a bad one
 * (SQL-92 has no ? parameter outside embedded SQL).
 */
public final class Sql92Lexer extends SqlLexerBase {
  public Sql92Lexer() {
    super(CORE_KEYWORDS, CORE_OPERATORS);
  }

  @Override
  protected @Nullable IElementType scanDialectToken(char c) {
    return switch (c) {
      case '"' -> quoted('"', false, SqlTokens.QUOTED_IDENTIFIER);
      case '\'' -> quoted('\'', false, SqlTokens.STRING_LITERAL);
      case 'N', 'n', 'X', 'x', 'B', 'b' -> peek(1) == '\'' ? prefixedString() : null;
      case '-' -> peek(1) == '-' ? lineComment() : null;
      default -> null;
    };
  }

  private IElementType prefixedString() {
    pos++;
    return quoted('\'', false, SqlTokens.STRING_LITERAL);
  }
}
