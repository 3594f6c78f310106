// Stands in for the host platform: finds the references to an element in the project's Python files.
package com.jetbrains.python.codeInsight

import com.intellij.psi.PsiNamedElement
import com.intellij.usageView.UsageInfo
import com.jetbrains.python.psi.PyReferenceExpression
import com.jetbrains.python.psi.impl.PyResolver

object PyPsiIndexUtil {
  @JvmStatic
  fun findUsages(element: PsiNamedElement, searchForOwnReferences: Boolean): List<UsageInfo> =
    PyResolver.projectFiles(element.project).flatMap { file ->
      file.descendants().filterIsInstance<PyReferenceExpression>().filter { it.name == element.name && it.reference.resolve() == element }
    }.map { UsageInfo(it) }
}
