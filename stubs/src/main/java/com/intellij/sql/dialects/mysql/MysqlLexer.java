// Stands in for the host platform: the MySQL lexer, which MariaDB shares.
package com.intellij.sql.dialects.mysql;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlLexerBase;
import com.intellij.sql.psi.SqlTokens;
import org.jetbrains.annotations.Nullable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

/**
 * MySQL's rules beyond the shared ones: `backquoted` names, '...' and "..." strings with backslash escapes,
 * # and "-- " comments (two dashes and then a space or control character), and its extra operators.
 */
public class MysqlLexer extends SqlLexerBase {
  private static final Set<String> KEYWORDS = union(CORE_KEYWORDS, "DIV", "LIMIT", "MOD", "OFFSET", "REGEXP", "XOR");
  private static final List<String> OPERATORS =
    Stream.concat(CORE_OPERATORS.stream(), Stream.of("<=>", "!=", "&&", "%", "!", "<<", ">>", "&", "|", "^", "~", ":=")).toList();

  public MysqlLexer() {
    super(KEYWORDS, OPERATORS);
  }

  private static Set<String> union(Set<String> base, String... more) {
    Set<String> result = new HashSet<>(base);
    result.addAll(List.of(more));
    return Set.copyOf(result);
  }

  @Override
  protected @Nullable IElementType scanDialectToken(char c) {
    return switch (c) {
      case '`' -> quoted('`', false, SqlTokens.QUOTED_IDENTIFIER);
      case '\'', '"' -> quoted(c, true, SqlTokens.STRING_LITERAL);
      case '#' -> lineComment();
      case '-' -> peek(1) == '-' && peek(2) <= ' ' ? lineComment() : null;
      default -> null;
    };
  }
}
