package com.intellij.lang.javascript.modules.imports.filter

import com.intellij.lang.javascript.modules.imports.JSImportCandidate
import com.intellij.openapi.extensions.ExtensionPointName

/** Decides which of the candidates found for one auto-import are offered. */
interface JSImportCandidatesFilter {
  fun accept(candidate: JSImportCandidate): Boolean

  /** Makes a filter for one list of candidates, or null when none of them needs filtering. */
  interface FilterFactory {
    fun createFilter(candidates: List<JSImportCandidate>): JSImportCandidatesFilter?

    companion object {
      @JvmField
      val EP_NAME: ExtensionPointName<FilterFactory> = ExtensionPointName("com.intellij.javascript.importCandidatesFilterFactory")
    }
  }
}
