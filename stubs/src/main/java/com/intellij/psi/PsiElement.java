// Stands in for the host platform: an element of a file's syntax tree.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;

public interface PsiElement {
  Project getProject();

  PsiFile getContainingFile();

  PsiElement getParent();

  String getText();

  boolean isValid();

  /** The element this one is seen in; for most elements, the parent. */
  default PsiElement getContext() {
    return getParent();
  }

  default PsiElement[] getChildren() {
    return new PsiElement[0];
  }

  default PsiElement getNavigationElement() {
    return this;
  }

  default ASTNode getNode() {
    return null;
  }

  /** The element's range in its file: its node's, when it has one. */
  default TextRange getTextRange() {
    ASTNode node = getNode();
    return node == null ? null : new TextRange(node.getStartOffset(), node.getStartOffset() + node.getText().length());
  }

  default PsiElement getFirstChild() {
    PsiElement[] children = getChildren();
    return children.length == 0 ? null : children[0];
  }

  default PsiElement getLastChild() {
    PsiElement[] children = getChildren();
    return children.length == 0 ? null : children[children.length - 1];
  }

  default PsiElement getNextSibling() {
    PsiElement parent = getParent();
    if (parent == null) return null;
    PsiElement[] siblings = parent.getChildren();
    for (int i = 0; i < siblings.length - 1; i++) {
      if (siblings[i] == this) return siblings[i + 1];
    }
    return null;
  }
}
