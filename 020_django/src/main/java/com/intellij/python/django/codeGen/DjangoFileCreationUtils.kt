package com.intellij.python.django.codeGen

import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiManager
import com.jetbrains.python.psi.PyClass

object DjangoFileCreationUtils {
  /** The module [moduleName] in [directory]: its package's `__init__.py` when it is a package, else `moduleName.py`. */
  fun resolvePlace(anchor: PyClass, directory: PsiDirectory, moduleName: String): DjangoResolvedPlace {
    val packageDirectory = directory.virtualFile.findChild(moduleName)?.let { PsiManager.getInstance(anchor.project).findDirectory(it) }
    return if (packageDirectory?.findFile("__init__.py") != null) DjangoResolvedPlace.InFile(packageDirectory, "__init__.py")
    else DjangoResolvedPlace.InFile(directory, "$moduleName.py")
  }
}
