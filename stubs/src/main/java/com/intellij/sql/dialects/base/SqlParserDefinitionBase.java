// Stands in for the host platform: what every SQL dialect's parser definition shares.
package com.intellij.sql.dialects.base;

import com.intellij.lang.ParserDefinition;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.psi.SqlTokens;
import org.jetbrains.annotations.NotNull;

public abstract class SqlParserDefinitionBase implements ParserDefinition {
  private static final TokenSet WHITESPACE = TokenSet.create(TokenType.WHITE_SPACE);

  protected abstract SqlElementFactory createElementFactory();

  @Override
  public @NotNull TokenSet getWhitespaceTokens() {
    return WHITESPACE;
  }

  @Override
  public @NotNull TokenSet getCommentTokens() {
    return SqlTokens.COMMENTS;
  }

  @Override
  public @NotNull TokenSet getStringLiteralElements() {
    return SqlTokens.STRING_LITERALS;
  }
}
