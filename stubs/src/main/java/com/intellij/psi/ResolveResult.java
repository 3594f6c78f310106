// Stands in for the host platform: one result of resolving a reference.
package com.intellij.psi;

public interface ResolveResult {
  PsiElement getElement();
}
