// Stands in for the host platform: where JavaScript and TypeScript elements are exported from.
package com.intellij.lang.ecmascript6.resolve;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSModuleStatusOwner;
import com.intellij.lang.javascript.psi.JSPsiElementBase;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.psi.PsiElement;

public final class ES6PsiUtil {
  private ES6PsiUtil() {
  }

  /** The nearest enclosing module declaration or module file, the scope whose exports hold the element. */
  public static JSElement getExportScope(PsiElement element) {
    for (PsiElement e = element.getContext(); e != null; e = e.getContext()) {
      if (e instanceof TypeScriptModule || e instanceof JSModuleStatusOwner) return (JSElement)e;
    }
    return null;
  }

  /** The export scope when it is an external module: a module file or a declare module "name". */
  public static JSElement findExternalModule(PsiElement element) {
    JSElement scope = getExportScope(element);
    return scope instanceof TypeScriptModule module && module.isInternal() ? null : scope;
  }

  public static boolean isElementCanBeExported(PsiElement element) {
    return element instanceof JSPsiElementBase;
  }
}
