// Stands in for the host platform: walks the syntax tree.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public final class PsiTreeUtil {
  private PsiTreeUtil() {
  }

  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> type, boolean strict) {
    PsiElement current = element == null || !strict ? element : element.getParent();
    while (current != null && !(current instanceof PsiFile)) {
      if (type.isInstance(current)) return type.cast(current);
      current = current.getParent();
    }
    return current != null && type.isInstance(current) ? type.cast(current) : null;
  }

  public static PsiElement getDeepestFirst(PsiElement element) {
    while (element.getFirstChild() != null) element = element.getFirstChild();
    return element;
  }

  public static PsiElement getDeepestLast(PsiElement element) {
    while (element.getLastChild() != null) element = element.getLastChild();
    return element;
  }

  /** The first leaf after the element in the file, or null. */
  public static PsiElement nextLeaf(PsiElement element) {
    for (PsiElement current = element; current != null && !(current instanceof PsiFile); current = current.getParent()) {
      PsiElement next = current.getNextSibling();
      if (next != null) return getDeepestFirst(next);
    }
    return null;
  }
}
