// Stands in for the host platform: what a language gives for its text to be lexed and parsed.
package com.intellij.lang;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;

public interface ParserDefinition {
  @NotNull Lexer createLexer(Project project);

  @NotNull PsiParser createParser(Project project);

  @NotNull IFileElementType getFileNodeType();

  @NotNull TokenSet getWhitespaceTokens();

  @NotNull TokenSet getCommentTokens();

  @NotNull TokenSet getStringLiteralElements();
}
