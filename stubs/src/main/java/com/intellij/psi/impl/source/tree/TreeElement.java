// Stands in for the host platform: what every node of a built tree has, its type and where it starts.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public abstract class TreeElement implements ASTNode {
  private final IElementType type;
  private final int startOffset;

  protected TreeElement(@NotNull IElementType type, int startOffset) {
    this.type = type;
    this.startOffset = startOffset;
  }

  @Override
  public @NotNull IElementType getElementType() {
    return type;
  }

  @Override
  public int getStartOffset() {
    return startOffset;
  }
}
