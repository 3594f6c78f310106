// Stands in for the host platform: the node types SQL parsers build.
package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;

public interface SqlElementTypes {
  IElementType SELECT_STATEMENT = new IElementType("SQL_SELECT_STATEMENT", null);
  IElementType SELECT_CLAUSE = new IElementType("SQL_SELECT_CLAUSE", null);
  IElementType FROM_CLAUSE = new IElementType("SQL_FROM_CLAUSE", null);
  IElementType WHERE_CLAUSE = new IElementType("SQL_WHERE_CLAUSE", null);
  IElementType LIMIT_CLAUSE = new IElementType("SQL_LIMIT_CLAUSE", null);
  /** An expression or table with its alias: {@code a AS x}, {@code t u}. */
  IElementType AS_EXPRESSION = new IElementType("SQL_AS_EXPRESSION", null);
  /** A name, or a qualified one whose qualifier is a reference itself: {@code t.a}. */
  IElementType REFERENCE_EXPRESSION = new IElementType("SQL_REFERENCE_EXPRESSION", null);
  IElementType LITERAL_EXPRESSION = new IElementType("SQL_LITERAL_EXPRESSION", null);
  IElementType BINARY_EXPRESSION = new IElementType("SQL_BINARY_EXPRESSION", null);
  /** NOT or a sign before an operand. */
  IElementType PREFIX_EXPRESSION = new IElementType("SQL_PREFIX_EXPRESSION", null);
  IElementType PARENTHESIZED_EXPRESSION = new IElementType("SQL_PARENTHESIZED_EXPRESSION", null);
}
