// Stands in for the host platform: adds an import to a Python file, next to its other top-level imports.
package com.jetbrains.python.codeInsight.imports

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.jetbrains.python.psi.impl.PyFileImpl

object AddImportHelper {
  enum class ImportPriority { FUTURE, BUILTIN, THIRD_PARTY, PROJECT }

  /** Nothing when the name is already imported from there; else it joins a one-line `from` import of that module, or a new line follows the last import. */
  @JvmStatic
  fun addOrUpdateFromImportStatement(file: PsiFile, from: String, name: String, asName: String?, priority: ImportPriority?, anchor: PsiElement?) {
    val pyFile = file as PyFileImpl
    val bound = asName ?: name
    val sameModule = pyFile.imports.filter { it.isFrom && it.level == 0 && it.module.joinToString(".") == from }
    if (sameModule.any { import -> import.names.any { it.first == bound && it.second == name } }) return
    val text = pyFile.text
    val imported = if (asName == null) name else "$name as $asName"
    val oneLine = sameModule.firstOrNull { '(' !in it.text && '\\' !in it.text && '*' !in it.text }
    pyFile.setFileText(
      if (oneLine != null) text.substring(0, oneLine.end) + ", " + imported + text.substring(oneLine.end)
      else {
        val at = pyFile.imports.maxOfOrNull { it.end }?.let { it + 1 }?.coerceAtMost(text.length) ?: 0
        val line = "from $from import $imported\n"
        text.substring(0, at) + (if (at > 0 && text[at - 1] != '\n') "\n" else "") + line + text.substring(at)
      })
  }
}
