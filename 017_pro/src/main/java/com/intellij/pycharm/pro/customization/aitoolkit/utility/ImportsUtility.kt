/*
 * Checks whether any Python file open in the project's editors imports one of the given packages.
 * hasImportsOfInterest resolves the open files to PyFile PSI and compares the first component of
 * each name from getImports. getImports walks the file's import block in a sequence.
 */
package com.intellij.pycharm.pro.customization.aitoolkit.utility

import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiManager
import com.intellij.psi.util.QualifiedName
import com.jetbrains.python.PythonFileType
import com.jetbrains.python.psi.PyFile
import com.jetbrains.python.psi.PyFromImportStatement
import com.jetbrains.python.psi.PyImportStatement
import com.jetbrains.python.psi.PyImportStatementBase
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

/**
 * Only top-level names match, so with {"langgraph"} both `import langgraph.graph` and `from
 * langgraph.prebuilt import x` count.
 */
fun hasImportsOfInterest(project: Project, packages: Set<String>): Boolean {
  val openFiles = FileEditorManager.getInstance(project).openFiles
  val psiManager = PsiManager.getInstance(project)
  val pyFiles = openFiles
    .filter { it.fileType is PythonFileType }
    .mapNotNull { psiManager.findFile(it) }
    .filterIsInstance<PyFile>()

  return pyFiles
    .flatMap { it.getImports() }
    .any { packages.contains(it.firstComponent) }
}

fun PyFile.getImports(): Sequence<QualifiedName> = sequence {
  val importBlock: List<PyImportStatementBase> = this@getImports.importBlock ?: return@sequence
  for (base in importBlock) {
    when (base) {
      is PyImportStatement -> {
        for (elem in base.importElements) {
          val importedQName = elem.importedQName
          if (importedQName != null) yield(importedQName)
        }
      }
      is PyFromImportStatement -> {
        // For a from-import only the source module is yielded, not the imported names, and a null
        // source is skipped.
        val importSourceQName = base.getImportSourceQName();
        if (importSourceQName != null)  yield(importSourceQName)
      }
    }
  }
}
