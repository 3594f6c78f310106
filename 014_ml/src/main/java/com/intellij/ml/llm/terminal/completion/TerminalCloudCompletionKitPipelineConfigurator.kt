package com.intellij.ml.llm.terminal.completion

import com.intellij.ml.inline.completion.impl.MLCompletionParameters
import com.intellij.ml.inline.completion.impl.postprocessing.MLCompletionPipelineConfigurator
import com.intellij.ml.inline.completion.impl.postprocessing.filter.ProposalFilter

internal class TerminalCloudCompletionKitPipelineConfigurator : MLCompletionPipelineConfigurator {
  override fun filters(parameters: MLCompletionParameters): List<ProposalFilter> = listOf(TerminalProposalsFilter(parameters))
}
