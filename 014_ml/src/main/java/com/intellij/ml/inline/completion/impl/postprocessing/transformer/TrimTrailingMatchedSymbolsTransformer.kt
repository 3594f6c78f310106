/*
 * Cuts off the trailing run of suggestion characters whose indices appear in the proposal's
 * matched-symbol details. Matched characters that come before an unmatched one are kept.
 */
package com.intellij.ml.inline.completion.impl.postprocessing.transformer

import com.intellij.ml.inline.completion.impl.MLCompletionProposalsDetails
import com.intellij.ml.inline.completion.impl.RawMLCompletionProposal

/**
 * Trim trailing proposal symbols, matched during ranking.
 */
class TrimTrailingMatchedSymbolsTransformer : DiagnosableProposalTransformer("Trim trailing matched symbols") {
  override fun transformRaw(proposal: RawMLCompletionProposal): RawMLCompletionProposal = proposal.diagnoseMapping {
    var finalLength = proposal.suggestion.length
    val matchedIndexes = proposal.details[MLCompletionProposalsDetails.MATCHED_SYMBOLS_INDICES] ?: emptySet()
    // Walks back from the end while the last kept index is matched. For length 5 with matched
    // {1,3,4} it stops at 3 and keeps three characters. With no details entry, nothing is cut.
    while (finalLength > 0 && (finalLength - 1) in matchedIndexes) {
      finalLength -= 1
    }

    proposal.withSuggestion { originalSuggestion ->
      originalSuggestion.take(finalLength)
    }
  }

  override val order: Int
    get() = 600
}
