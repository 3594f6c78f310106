// Stands in for the host platform: a token of the text, as a leaf of the tree.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LeafElement extends TreeElement {
  private final String text;

  public LeafElement(@NotNull IElementType type, int startOffset, @NotNull CharSequence text) {
    super(type, startOffset);
    this.text = text.toString();
  }

  @Override
  public @NotNull String getText() {
    return text;
  }

  @Override
  public ASTNode @NotNull [] getChildren(@Nullable TokenSet filter) {
    return new ASTNode[0];
  }
}
