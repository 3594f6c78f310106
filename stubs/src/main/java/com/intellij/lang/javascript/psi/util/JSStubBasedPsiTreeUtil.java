// Stands in for the host platform: resolves a name among the declarations around an element.
package com.intellij.lang.javascript.psi.util;

import com.intellij.lang.ecmascript6.psi.ES6ExportSpecifier;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;

public final class JSStubBasedPsiTreeUtil {
  private JSStubBasedPsiTreeUtil() {
  }

  /** The first named declaration called [name] among the children of the context's ancestors, nearest first; export specifiers are usages, not declarations. */
  public static PsiElement resolveLocally(String name, PsiElement context) {
    for (PsiElement scope = context.getParent(); scope != null; scope = scope.getParent()) {
      for (PsiElement child : scope.getChildren()) {
        if (child instanceof PsiNamedElement named && !(child instanceof ES6ExportSpecifier) && name.equals(named.getName())) return child;
      }
    }
    return null;
  }
}
