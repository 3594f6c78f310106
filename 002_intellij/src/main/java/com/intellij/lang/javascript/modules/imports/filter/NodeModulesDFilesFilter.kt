/*
 * Suppresses duplicate import suggestions. The factory first checks that some candidate lives in a
 * .d file, then collects what export specifiers outside such files resolve to. The filter built
 * from that set rejects .d-file candidates that point at one of those targets. The factory returns
 * null when either check finds nothing, so no filter is created.
 */
package com.intellij.lang.javascript.modules.imports.filter

import com.intellij.lang.ecmascript6.psi.ES6ExportSpecifier
import com.intellij.lang.javascript.modules.imports.JSImportCandidate
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

/**
 * Rejects import candidates from `.d` files whose targets are also re-exported
 * through export specifiers located outside of `.d` files.
 */
internal class NodeModulesDFilesFilter(private val reexports: Set<PsiElement>) : JSImportCandidatesFilter {

  override fun accept(candidate: JSImportCandidate): Boolean {
    // Candidates outside .d files are always kept, and an export specifier is compared by what it
    // resolves to rather than by itself.
    if (isInDFile(candidate.element)) {
      val target = candidate.element.let { element ->
        if (element is ES6ExportSpecifier) element.resolve() else element
      }
      if (target in reexports) {
        return false
      }
    }
    return true
  }

  class Factory : JSImportCandidatesFilter.FilterFactory {
    override fun createFilter(candidates: List<JSImportCandidate>): JSImportCandidatesFilter? {
      if (!candidates.any { isInDFile(it.element) }) {
        return null
      }
      val reexportedElements = candidates.asSequence()
        .mapNotNull {
          it.element as? ES6ExportSpecifier
        }
        .filterNot { isInDFile(it) }
        //resolving should go last
        .mapNotNull { it.resolve() }
        .toSet()
      return if (reexportedElements.isEmpty()) null
      else NodeModulesDFilesFilter(reexportedElements)
    }
  }

  companion object {
    private fun isInDFile(element: PsiElement?): Boolean {
      return element?.containingFile?.let { containingFile ->
        val fileName = containingFile.name.removeSuffix(".d.ts")
        dFileSuffixRegex.containsMatchIn(fileName)
      } ?: false
    }

    private val dFileSuffixRegex = Regex("\\.d(-[A-Za-z0-9_]+)?$")
  }
}
