// Stands in for the host platform: a node that marks where the parser found something it did not expect.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.TokenType;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class PsiErrorElementImpl extends CompositeElement {
  private final String errorDescription;

  public PsiErrorElementImpl(@NotNull String errorDescription, int startOffset, @NotNull List<ASTNode> children) {
    super(TokenType.ERROR_ELEMENT, startOffset, children);
    this.errorDescription = errorDescription;
  }

  public @NotNull String getErrorDescription() {
    return errorDescription;
  }
}
