// Stands in for the host platform: makes the builder a parser works with.
package com.intellij.lang;

import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lexer.Lexer;
import org.jetbrains.annotations.NotNull;

public final class PsiBuilderFactory {
  private static final PsiBuilderFactory INSTANCE = new PsiBuilderFactory();

  private PsiBuilderFactory() {
  }

  public static @NotNull PsiBuilderFactory getInstance() {
    return INSTANCE;
  }

  public @NotNull PsiBuilder createBuilder(@NotNull ParserDefinition definition, @NotNull Lexer lexer, @NotNull CharSequence text) {
    return new PsiBuilderImpl(definition, lexer, text);
  }
}
