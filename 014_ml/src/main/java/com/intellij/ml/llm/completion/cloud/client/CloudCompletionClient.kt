package com.intellij.ml.llm.completion.cloud.client

import com.intellij.ml.inline.completion.execution.MLCompletionContext
import com.intellij.ml.inline.completion.impl.StreamingProposal
import com.intellij.ml.llm.completion.cloud.CloudCompletionRequest

interface CloudCompletionClient<C : MLCompletionContext> {
  val name: String

  suspend fun composeContext(request: CloudCompletionRequest): C?

  suspend fun getVariants(context: C): List<StreamingProposal>

  /**
   * No context, no proposals.
   */
  suspend fun complete(request: CloudCompletionRequest): List<StreamingProposal> =
    composeContext(request)?.let { getVariants(it) } ?: emptyList()
}
