package com.intellij.ml.inline.completion.impl.postprocessing

import com.intellij.ml.inline.completion.impl.MLCompletionParameters
import com.intellij.ml.inline.completion.impl.postprocessing.filter.ProposalFilter
import com.intellij.ml.inline.completion.impl.postprocessing.transformer.DiagnosableProposalTransformer
import com.intellij.ml.inline.completion.impl.postprocessing.transformer.TrimExtraIndentsAtStartTransformer
import com.intellij.ml.inline.completion.impl.postprocessing.transformer.TrimOutOfScopeSimpleTransformer
import com.intellij.ml.inline.completion.impl.postprocessing.transformer.TrimTrailingMatchedSymbolsTransformer

/**
 * What a language kit puts into the post-processing pipeline: the transformers, run by ascending order, then the filters.
 */
interface MLCompletionPipelineConfigurator {
  fun transformers(parameters: MLCompletionParameters): List<DiagnosableProposalTransformer> =
    listOf(
      TrimExtraIndentsAtStartTransformer(parameters.editor.document, parameters.offset),
      TrimOutOfScopeSimpleTransformer(parameters.editor.document, parameters.offset),
      TrimTrailingMatchedSymbolsTransformer(),
    ).sortedBy { it.order }

  fun filters(parameters: MLCompletionParameters): List<ProposalFilter> = emptyList()

  companion object {
    @JvmField
    val DEFAULT: MLCompletionPipelineConfigurator = object : MLCompletionPipelineConfigurator {}
  }
}
