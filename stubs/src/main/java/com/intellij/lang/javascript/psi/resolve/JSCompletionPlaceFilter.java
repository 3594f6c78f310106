// Stands in for the host platform: what may be offered at a place: only types where only a type may stand.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptCompileTimeType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.psi.PsiElement;

public interface JSCompletionPlaceFilter {
  boolean isAcceptable(PsiElement element);

  static JSCompletionPlaceFilter forPlace(PsiElement place) {
    if (place instanceof JSReferenceExpression reference && JSResolveUtil.isExprInStrictTypeContext(reference)) {
      return element -> element instanceof TypeScriptCompileTimeType || element instanceof TypeScriptModule;
    }
    return element -> true;
  }
}
