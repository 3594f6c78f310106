// Stands in for the host platform: a hand-written base for SQL lexers, with the lexical rules every dialect shares.
package com.intellij.sql.dialects.base;

import com.intellij.lexer.Lexer;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokens;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Scans whitespace, names and reserved words, numbers, block comments, punctuation and the dialect's operator signs;
 * a dialect scans its quotes and line comments first in {@link #scanDialectToken}. Anything else is a bad character.
 * The lexer keeps no state between tokens, so it can start anywhere.
 */
public abstract class SqlLexerBase extends Lexer {
  protected static final Set<String> CORE_KEYWORDS = Set.of(
    "ALL", "AND", "AS", "BETWEEN", "BY", "DELETE", "DISTINCT", "FROM", "GROUP", "HAVING", "IN", "INSERT", "INTO", "IS",
    "LIKE", "NOT", "NULL", "OR", "ORDER", "SELECT", "SET", "UNION", "UPDATE", "VALUES", "WHERE");
  protected static final List<String> CORE_OPERATORS = List.of("<>", "<=", ">=", "||", "=", "<", ">", "+", "-", "*", "/");

  private final Set<String> keywords;
  /** Longest first, so that <= is found before <. */
  private final List<String> operators;
  private CharSequence buffer = "";
  private int bufferEnd;
  private int tokenStart;
  private int tokenEnd;
  private IElementType tokenType;
  /** Where the token being scanned has got to. */
  protected int pos;

  protected SqlLexerBase(@NotNull Set<String> keywords, @NotNull List<String> operators) {
    this.keywords = keywords;
    this.operators = operators.stream().sorted(Comparator.comparingInt(String::length).reversed()).toList();
  }

  /** Scans a token of the dialect's own that starts with c at {@link #pos}, or gives null and leaves pos. */
  protected abstract @Nullable IElementType scanDialectToken(char c);

  @Override
  public void start(@NotNull CharSequence buffer, int startOffset, int endOffset, int initialState) {
    this.buffer = buffer;
    bufferEnd = endOffset;
    tokenEnd = startOffset;
    advance();
  }

  @Override
  public int getState() {
    return 0;
  }

  @Override
  public @Nullable IElementType getTokenType() {
    return tokenType;
  }

  @Override
  public int getTokenStart() {
    return tokenStart;
  }

  @Override
  public int getTokenEnd() {
    return tokenEnd;
  }

  @Override
  public @NotNull CharSequence getBufferSequence() {
    return buffer;
  }

  @Override
  public int getBufferEnd() {
    return bufferEnd;
  }

  @Override
  public void advance() {
    tokenStart = pos = tokenEnd;
    if (tokenStart >= bufferEnd) {
      tokenType = null;
      return;
    }
    tokenType = scanDialectToken(peek(0));
    if (tokenType == null) {
      pos = tokenStart;
      tokenType = scanCommonToken(peek(0));
    }
    tokenEnd = Math.min(bufferEnd, Math.max(pos, tokenStart + 1));
  }

  /** The character that many places past {@link #pos}, or 0 past the end. */
  protected char peek(int ahead) {
    return pos + ahead < bufferEnd ? buffer.charAt(pos + ahead) : 0;
  }

  private boolean at(String text) {
    for (int i = 0; i < text.length(); i++) if (peek(i) != text.charAt(i)) return false;
    return true;
  }

  /**
   * Scans text between quotes from the opening one at {@link #pos}: a doubled quote stands for one, and with
   * backslashEscapes a backslash keeps the next character. An unclosed text runs to the end.
   */
  protected IElementType quoted(char quote, boolean backslashEscapes, IElementType type) {
    for (pos++; pos < bufferEnd; pos++) {
      char c = peek(0);
      if (backslashEscapes && c == '\\' || c == quote && peek(1) == quote) pos++;
      else if (c == quote) {
        pos++;
        break;
      }
    }
    return type;
  }

  /** Scans a comment from {@link #pos} to the end of the line, leaving the line break to the whitespace. */
  protected IElementType lineComment() {
    while (pos < bufferEnd && peek(0) != '\n') pos++;
    return SqlTokens.LINE_COMMENT;
  }

  private IElementType scanCommonToken(char c) {
    if (Character.isWhitespace(c)) {
      while (Character.isWhitespace(peek(0))) pos++;
      return TokenType.WHITE_SPACE;
    }
    if (Character.isLetter(c) || c == '_') {
      while (Character.isLetterOrDigit(peek(0)) || peek(0) == '_' || peek(0) == '$') pos++;
      String word = buffer.subSequence(tokenStart, pos).toString().toUpperCase(Locale.ROOT);
      return keywords.contains(word) ? SqlTokens.KEYWORD : SqlTokens.IDENTIFIER;
    }
    if (Character.isDigit(c) || c == '.' && Character.isDigit(peek(1))) return number();
    if (at("/*")) {
      for (pos += 2; pos < bufferEnd && !at("*/"); pos++) ;
      pos += 2;
      return SqlTokens.BLOCK_COMMENT;
    }
    IElementType punctuation = switch (c) {
      case ',' -> SqlTokens.COMMA;
      case '.' -> SqlTokens.DOT;
      case ';' -> SqlTokens.SEMICOLON;
      case '(' -> SqlTokens.LEFT_PAREN;
      case ')' -> SqlTokens.RIGHT_PAREN;
      default -> null;
    };
    if (punctuation != null) {
      pos++;
      return punctuation;
    }
    for (String operator : operators) {
      if (at(operator)) {
        pos += operator.length();
        return SqlTokens.OPERATOR;
      }
    }
    pos++;
    return TokenType.BAD_CHARACTER;
  }

  /** Digits, then a fraction, then an exponent: 12, 1.5, .5, 1., 2E10, 2.5e-3. */
  private IElementType number() {
    boolean isFloat = false;
    while (Character.isDigit(peek(0))) pos++;
    if (peek(0) == '.') {
      isFloat = true;
      for (pos++; Character.isDigit(peek(0)); ) pos++;
    }
    if ((peek(0) == 'e' || peek(0) == 'E') &&
        (Character.isDigit(peek(1)) || (peek(1) == '+' || peek(1) == '-') && Character.isDigit(peek(2)))) {
      isFloat = true;
      for (pos += 2; Character.isDigit(peek(0)); ) pos++;
    }
    return isFloat ? SqlTokens.FLOAT_LITERAL : SqlTokens.INTEGER_LITERAL;
  }
}
