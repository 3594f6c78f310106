// Stands in for the host platform: a Python language version.
package com.jetbrains.python.psi

import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.psi.PsiElement
import com.jetbrains.python.sdk.getPythonSdk

data class LanguageLevel(val major: Int, val minor: Int) {
  fun toPythonVersion(): String = "$major.$minor"

  companion object {
    /** Reads "3.11" or "3.11.2" and gives null for anything else. */
    fun fromPythonVersion(version: String): LanguageLevel? {
      val parts = version.trim().split('.')
      return LanguageLevel(parts[0].toIntOrNull() ?: return null, parts.getOrNull(1)?.toIntOrNull() ?: return null)
    }

    @JvmStatic
    fun getDefault(): LanguageLevel = LanguageLevel(3, 11)

    /** The version of the interpreter of the element's module, else the default. */
    @JvmStatic
    fun forElement(element: PsiElement): LanguageLevel = ModuleUtilCore.findModuleForPsiElement(element)?.getPythonSdk()?.versionString
      ?.let { fromPythonVersion(it.removePrefix("Python ")) } ?: getDefault()
  }
}
