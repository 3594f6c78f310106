// Stands in for the host platform: TypeScript syntax-tree helpers.
package com.intellij.lang.typescript.psi;

import com.intellij.lang.ecmascript6.resolve.ES6PsiUtil;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;

public final class TypeScriptPsiUtil {
  private TypeScriptPsiUtil() {
  }

  /** A declare module "name" inside another module augments that module instead of declaring one. */
  public static boolean isAugmentationModule(JSElement element) {
    return element instanceof TypeScriptModule module && module.isExternal() && ES6PsiUtil.getExportScope(module) instanceof TypeScriptModule;
  }
}
