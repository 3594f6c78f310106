// Stands in for the host platform: resolving ES6 imports.
package com.intellij.lang.ecmascript6.resolve;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSPsiElementBase;

public final class ES6ImportHandler {
  private ES6ImportHandler() {
  }

  public static boolean isExternalModuleExport(JSElement element) {
    return element instanceof JSPsiElementBase base && base.isExported() && ES6PsiUtil.findExternalModule(element) != null;
  }
}
