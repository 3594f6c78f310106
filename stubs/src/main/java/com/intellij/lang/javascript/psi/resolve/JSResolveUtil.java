// Stands in for the host platform: resolve helpers.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.JSReferenceExpression;

public final class JSResolveUtil {
  private JSResolveUtil() {
  }

  public static boolean isExprInStrictTypeContext(JSReferenceExpression expression) {
    return expression.isInTypeContext();
  }
}
