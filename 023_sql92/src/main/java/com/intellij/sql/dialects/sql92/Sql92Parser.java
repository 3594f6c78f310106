package com.intellij.sql.dialects.sql92;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlTokens;
import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * A small SQL-92 parser: a file is statements separated by ';', of which it knows SELECT with its select list
 * (expressions and *, with aliases), FROM (tables with aliases) and WHERE (an expression). What it does not expect
 * becomes an error node, and it goes on after the next ';'. Every step past a token is taken only when the token is
 * used, and each statement or error node takes at least one, so it cannot loop.
 */
public class Sql92Parser implements PsiParser {
  /** Binary operators, loosest first; NOT comes between AND and the comparisons. */
  private static final String[][] BINARY_OPERATORS =
    {{"OR"}, {"AND"}, {"=", "<>", "<", ">", "<=", ">="}, {"+", "-", "||"}, {"*", "/"}};
  private static final int NOT_LEVEL = 2;
  private static final int OPERAND_LEVEL = BINARY_OPERATORS.length;

  @Override
  public @NotNull ASTNode parse(@NotNull IElementType root, @NotNull PsiBuilder builder) {
    PsiBuilder.Marker file = builder.mark();
    while (!builder.eof()) {
      if (builder.getTokenType() == SqlTokens.SEMICOLON) builder.advanceLexer();
      else if (!parseStatement(builder)) errorUpToSemicolon(builder, "Statement expected");
      else if (!builder.eof() && builder.getTokenType() != SqlTokens.SEMICOLON) errorUpToSemicolon(builder, "';' expected");
    }
    file.done(root);
    return builder.getTreeBuilt();
  }

  private static void errorUpToSemicolon(PsiBuilder builder, String message) {
    PsiBuilder.Marker error = builder.mark();
    while (!builder.eof() && builder.getTokenType() != SqlTokens.SEMICOLON) builder.advanceLexer();
    error.error(message);
  }

  protected boolean parseStatement(PsiBuilder builder) {
    if (!at(builder, "SELECT")) return false;
    PsiBuilder.Marker statement = builder.mark();
    parseClause(builder, "SELECT", SqlElementTypes.SELECT_CLAUSE, () -> parseList(builder, () -> parseSelectItem(builder)));
    parseClause(builder, "FROM", SqlElementTypes.FROM_CLAUSE,
                () -> parseList(builder, () -> parseAliased(builder, () -> parseReference(builder))));
    parseClause(builder, "WHERE", SqlElementTypes.WHERE_CLAUSE, () -> parseRequiredExpression(builder));
    parseSelectTail(builder);
    statement.done(SqlElementTypes.SELECT_STATEMENT);
    return true;
  }

  /** The clauses a dialect has after WHERE; SQL-92's SELECT has none here. */
  protected void parseSelectTail(PsiBuilder builder) {
  }

  /** A clause that starts with the keyword and then has the body, as one node of the type. */
  protected static void parseClause(PsiBuilder builder, String keyword, IElementType type, Runnable body) {
    if (!at(builder, keyword)) return;
    PsiBuilder.Marker clause = builder.mark();
    builder.advanceLexer();
    body.run();
    clause.done(type);
  }

  private static void parseList(PsiBuilder builder, BooleanSupplier item) {
    do {
      if (!item.getAsBoolean()) {
        builder.error("Item expected");
        return;
      }
    }
    while (consume(builder, SqlTokens.COMMA));
  }

  private boolean parseSelectItem(PsiBuilder builder) {
    return at(builder, "*") ? consume(builder, SqlTokens.OPERATOR) : parseAliased(builder, () -> parseExpression(builder));
  }

  /** An item followed by [AS] alias, the two as one node; the item alone when no alias follows. */
  private static boolean parseAliased(PsiBuilder builder, BooleanSupplier item) {
    PsiBuilder.Marker aliased = builder.mark();
    if (!item.getAsBoolean()) {
      aliased.drop();
      return false;
    }
    boolean as = consume(builder, SqlTokens.KEYWORD, "AS");
    if (as || SqlTokens.NAMES.contains(builder.getTokenType())) {
      if (!consumeName(builder)) builder.error("Alias expected");
      aliased.done(SqlElementTypes.AS_EXPRESSION);
    }
    else {
      aliased.drop();
    }
    return true;
  }

  private static boolean parseReference(PsiBuilder builder) {
    if (!SqlTokens.NAMES.contains(builder.getTokenType())) return false;
    PsiBuilder.Marker reference = builder.mark();
    builder.advanceLexer();
    reference.done(SqlElementTypes.REFERENCE_EXPRESSION);
    while (consume(builder, SqlTokens.DOT)) {
      reference = reference.precede();
      if (!consumeName(builder)) builder.error("Name expected");
      reference.done(SqlElementTypes.REFERENCE_EXPRESSION);
    }
    return true;
  }

  protected boolean parseExpression(PsiBuilder builder) {
    return parseBinary(builder, 0);
  }

  protected void parseRequiredExpression(PsiBuilder builder) {
    if (!parseExpression(builder)) builder.error("Expression expected");
  }

  /** Operands joined by the operators of this level and tighter ones, leaning left: a - b - c is (a - b) - c. */
  private boolean parseBinary(PsiBuilder builder, int level) {
    if (level == OPERAND_LEVEL) return parseOperand(builder);
    if (level == NOT_LEVEL && at(builder, "NOT")) return parsePrefix(builder, level);
    PsiBuilder.Marker expression = builder.mark();
    if (!parseBinary(builder, level + 1)) {
      expression.drop();
      return false;
    }
    while (at(builder, BINARY_OPERATORS[level])) {
      builder.advanceLexer();
      if (!parseBinary(builder, level + 1)) builder.error("Expression expected");
      expression.done(SqlElementTypes.BINARY_EXPRESSION);
      expression = expression.precede();
    }
    expression.drop();
    return true;
  }

  /** The operator at the current token, then an operand of the given level, as one node. */
  private boolean parsePrefix(PsiBuilder builder, int level) {
    PsiBuilder.Marker prefix = builder.mark();
    builder.advanceLexer();
    if (!parseBinary(builder, level)) builder.error("Expression expected");
    prefix.done(SqlElementTypes.PREFIX_EXPRESSION);
    return true;
  }

  private boolean parseOperand(PsiBuilder builder) {
    IElementType type = builder.getTokenType();
    if (SqlTokens.LITERALS.contains(type) || at(builder, "NULL")) {
      PsiBuilder.Marker literal = builder.mark();
      builder.advanceLexer();
      literal.done(SqlElementTypes.LITERAL_EXPRESSION);
      return true;
    }
    if (type == SqlTokens.LEFT_PAREN) {
      PsiBuilder.Marker parenthesized = builder.mark();
      builder.advanceLexer();
      parseRequiredExpression(builder);
      if (!consume(builder, SqlTokens.RIGHT_PAREN)) builder.error("')' expected");
      parenthesized.done(SqlElementTypes.PARENTHESIZED_EXPRESSION);
      return true;
    }
    if (at(builder, "+", "-")) return parsePrefix(builder, OPERAND_LEVEL);
    return parseReference(builder);
  }

  /** Whether the current token is a keyword or operator sign among the words, in any case. */
  protected static boolean at(PsiBuilder builder, String... words) {
    IElementType type = builder.getTokenType();
    return (type == SqlTokens.KEYWORD || type == SqlTokens.OPERATOR) &&
           Arrays.stream(words).anyMatch(word -> word.equalsIgnoreCase(builder.getTokenText()));
  }

  protected static boolean consume(PsiBuilder builder, IElementType type) {
    if (builder.getTokenType() != type) return false;
    builder.advanceLexer();
    return true;
  }

  private static boolean consumeName(PsiBuilder builder) {
    if (!SqlTokens.NAMES.contains(builder.getTokenType())) return false;
    builder.advanceLexer();
    return true;
  }

  protected static boolean consume(PsiBuilder builder, IElementType type, String text) {
    return text.equalsIgnoreCase(builder.getTokenText()) && consume(builder, type);
  }
}
