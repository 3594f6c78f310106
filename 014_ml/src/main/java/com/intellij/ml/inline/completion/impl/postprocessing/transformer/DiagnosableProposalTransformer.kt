package com.intellij.ml.inline.completion.impl.postprocessing.transformer

import com.intellij.ml.inline.completion.impl.MLCompletionProposalsDetails
import com.intellij.ml.inline.completion.impl.RawMLCompletionProposal

/**
 * A proposal transformer that records its name in the proposal's details whenever it changes the suggestion.
 */
abstract class DiagnosableProposalTransformer(val name: String) {
  abstract val order: Int

  abstract fun transformRaw(proposal: RawMLCompletionProposal): RawMLCompletionProposal

  protected fun RawMLCompletionProposal.diagnoseMapping(mapping: () -> RawMLCompletionProposal): RawMLCompletionProposal {
    val result = mapping()
    if (result.suggestion == suggestion) return result
    val applied = result.details[MLCompletionProposalsDetails.APPLIED_TRANSFORMERS].orEmpty() + name
    return result.copy(details = result.details.with(MLCompletionProposalsDetails.APPLIED_TRANSFORMERS, applied))
  }
}
