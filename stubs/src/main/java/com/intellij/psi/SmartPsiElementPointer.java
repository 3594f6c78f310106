// Stands in for the host platform: a pointer to an element that survives reparsing; null once the element is gone.
package com.intellij.psi;

public interface SmartPsiElementPointer<E extends PsiElement> {
  E getElement();
}
