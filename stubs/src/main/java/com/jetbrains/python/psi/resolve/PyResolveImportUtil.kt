// Stands in for the host platform: resolves dotted names among a module's roots and its interpreter's paths.
package com.jetbrains.python.psi.resolve

import com.intellij.openapi.module.Module
import com.intellij.psi.PsiElement
import com.intellij.psi.util.QualifiedName
import com.jetbrains.python.psi.impl.PyResolver

class PyQualifiedNameResolveContext(val module: Module)

object PyResolveImportUtil {
  @JvmStatic
  fun fromModule(module: Module): PyQualifiedNameResolveContext = PyQualifiedNameResolveContext(module)

  /** The member named by the last component, in the module named by the others. */
  @JvmStatic
  fun resolveTopLevelMember(name: QualifiedName, context: PyQualifiedNameResolveContext): PsiElement? {
    val module = PyResolver.resolveModule(context.module.project, null, 0, name.components.dropLast(1)) ?: return null
    return PyResolver.member(module, name.components.last())
  }
}
