package com.intellij.ml.inline.completion.impl.postprocessing.filter

import com.intellij.ml.inline.completion.impl.AnalyzedMLCompletionProposal

interface ProposalFilter {
  val name: String

  fun checkAnalyzed(proposal: AnalyzedMLCompletionProposal): Boolean

  abstract class Adapter(override val name: String) : ProposalFilter {
    override fun checkAnalyzed(proposal: AnalyzedMLCompletionProposal): Boolean = true
  }
}
