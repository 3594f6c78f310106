// Stands in for the host platform: the token types every SQL dialect's lexer gives.
package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

public interface SqlTokens {
  IElementType IDENTIFIER = new IElementType("SQL_IDENTIFIER", null);
  /** A name in quotes of the dialect's kind, such as "a b" or `a b`. */
  IElementType QUOTED_IDENTIFIER = new IElementType("SQL_QUOTED_IDENTIFIER", null);
  /** A reserved word; the parser tells them apart by their text. */
  IElementType KEYWORD = new IElementType("SQL_KEYWORD", null);
  IElementType INTEGER_LITERAL = new IElementType("SQL_INTEGER_LITERAL", null);
  IElementType FLOAT_LITERAL = new IElementType("SQL_FLOAT_LITERAL", null);
  IElementType STRING_LITERAL = new IElementType("SQL_STRING_LITERAL", null);
  /** An operator sign, such as = or <>; the parser tells them apart by their text. */
  IElementType OPERATOR = new IElementType("SQL_OPERATOR", null);
  IElementType COMMA = new IElementType("SQL_COMMA", null);
  IElementType DOT = new IElementType("SQL_DOT", null);
  IElementType SEMICOLON = new IElementType("SQL_SEMICOLON", null);
  IElementType LEFT_PAREN = new IElementType("SQL_LEFT_PAREN", null);
  IElementType RIGHT_PAREN = new IElementType("SQL_RIGHT_PAREN", null);
  IElementType LINE_COMMENT = new IElementType("SQL_LINE_COMMENT", null);
  IElementType BLOCK_COMMENT = new IElementType("SQL_BLOCK_COMMENT", null);

  TokenSet NAMES = TokenSet.create(IDENTIFIER, QUOTED_IDENTIFIER);
  TokenSet LITERALS = TokenSet.create(INTEGER_LITERAL, FLOAT_LITERAL, STRING_LITERAL);
  TokenSet STRING_LITERALS = TokenSet.create(STRING_LITERAL);
  TokenSet COMMENTS = TokenSet.create(LINE_COMMENT, BLOCK_COMMENT);
}
