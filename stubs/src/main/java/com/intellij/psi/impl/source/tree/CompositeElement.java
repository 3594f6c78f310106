// Stands in for the host platform: an inner node of the tree, whose text is that of its children.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class CompositeElement extends TreeElement {
  private final List<ASTNode> children;

  public CompositeElement(@NotNull IElementType type, int startOffset, @NotNull List<ASTNode> children) {
    super(type, startOffset);
    this.children = List.copyOf(children);
  }

  @Override
  public @NotNull String getText() {
    StringBuilder text = new StringBuilder();
    for (ASTNode child : children) text.append(child.getText());
    return text.toString();
  }

  @Override
  public ASTNode @NotNull [] getChildren(@Nullable TokenSet filter) {
    return children.stream().filter(c -> filter == null || filter.contains(c.getElementType())).toArray(ASTNode[]::new);
  }
}
