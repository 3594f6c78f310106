// Stands in for the host platform: one usage found by a search.
package com.intellij.usageView;

import com.intellij.psi.PsiElement;

public class UsageInfo {
  private final PsiElement element;

  public UsageInfo(PsiElement element) {
    this.element = element;
  }

  public PsiElement getElement() {
    return element;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof UsageInfo other && other.element == element;
  }

  @Override
  public int hashCode() {
    return System.identityHashCode(element);
  }
}
