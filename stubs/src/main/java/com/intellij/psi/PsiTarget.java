// Stands in for the host platform: something the user can navigate to.
package com.intellij.psi;

public interface PsiTarget {
  boolean isValid();

  PsiElement getNavigationElement();
}
