// Stands in for the host platform: an element of a file's syntax tree.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;

public interface PsiElement {
  Project getProject();

  PsiFile getContainingFile();

  PsiElement getParent();

  String getText();

  boolean isValid();

  default PsiElement getNavigationElement() {
    return this;
  }

  default ASTNode getNode() {
    return null;
  }
}
