// Stands in for the host platform: TypeScript rules of what auto-import offers.
package com.intellij.lang.typescript.psi;

import com.intellij.lang.ecmascript6.psi.ES6ExportSpecifier;
import com.intellij.lang.javascript.modules.JSImportPlaceInfo;
import com.intellij.lang.javascript.psi.JSPsiElementBase;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptCompileTimeType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.psi.PsiElement;

public final class TypeScriptAutoImportUtil {
  private TypeScriptAutoImportUtil() {
  }

  /** Where only a type may stand, only types and namespaces fit. */
  public static boolean isContextAcceptable(PsiElement candidate, JSImportPlaceInfo info) {
    return !info.isStrictTypeContext() || candidate instanceof TypeScriptCompileTimeType || candidate instanceof TypeScriptModule;
  }

  public static boolean isExportedElement(PsiElement candidate, JSImportPlaceInfo info) {
    return candidate instanceof ES6ExportSpecifier || candidate instanceof JSPsiElementBase base && base.isExported();
  }
}
