// Stands in for the host platform: finds the module whose content root holds an element.
package com.intellij.openapi.module

import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import java.nio.file.Path

object ModuleUtilCore {
  @JvmStatic
  fun findModuleForPsiElement(element: PsiElement): Module? {
    val file = (element as? PsiDirectory)?.virtualFile ?: element.containingFile?.virtualFile ?: return null
    val path = Path.of(file.path)
    return ModuleManager.getInstance(element.project).modules.firstOrNull { module ->
      ModuleRootManager.getInstance(module).contentRoots.any { path.startsWith(Path.of(it.path)) }
    }
  }
}
