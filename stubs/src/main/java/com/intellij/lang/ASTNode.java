// Stands in for the host platform: a node of a parsed text's tree.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ASTNode {
  @NotNull IElementType getElementType();

  @NotNull String getText();

  int getStartOffset();

  /** The direct children, all of them when the filter is null, else those whose type it contains. */
  ASTNode @NotNull [] getChildren(@Nullable TokenSet filter);
}
