/*
 * Removes leading whitespace from each suggestion, but only when the text from the start of the
 * offset's line up to the offset is blank; otherwise the proposal passes through unchanged.
 */
package com.intellij.ml.inline.completion.impl.postprocessing.transformer

import com.intellij.ml.inline.completion.impl.RawMLCompletionProposal
import com.intellij.openapi.editor.Document
import com.intellij.openapi.util.TextRange

class TrimExtraIndentsAtStartTransformer(
  private val document: Document,
  private val offset: Int) : DiagnosableProposalTransformer("Trim extra indents at the start") {

  /**
   * Computed once on first use and then cached: "    " before the offset gives true, "  x" gives
   * false.
   */
  private val isLineEmptyBeforeOffset: Boolean by lazy {
    val line = document.getLineNumber(offset)
    document.getText(TextRange(document.getLineStartOffset(line), offset)).isBlank()
  }

  override fun transformRaw(proposal: RawMLCompletionProposal): RawMLCompletionProposal = proposal.diagnoseMapping {
    if (!isLineEmptyBeforeOffset) return@diagnoseMapping proposal
    proposal.withSuggestion {
      it.trimStart()
    }
  }

  override val order: Int
    get() = 1100
}
