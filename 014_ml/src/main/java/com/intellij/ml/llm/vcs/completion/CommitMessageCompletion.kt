package com.intellij.ml.llm.vcs.completion

import com.intellij.ml.inline.completion.impl.StreamingProposal
import com.intellij.ml.llm.completion.cloud.CloudCompletionRequest
import com.intellij.ml.llm.completion.cloud.experiments.AIExperiments
import com.intellij.ml.llm.completion.cloud.experiments.CommonExperiments
import com.intellij.ml.llm.completion.cloud.settings.FeatureToggles

const val COMMIT_MESSAGE_LANGUAGE_ID: String = "CommitMessage"

/**
 * Completes a commit message through the cloud client, when the toggle is on and the user is in the experiment's enabled group.
 */
suspend fun completeCommitMessage(request: CloudCompletionRequest): List<StreamingProposal> {
  if (!FeatureToggles.completeCommitMessages) return emptyList()
  if (AIExperiments.currentGroup(COMMIT_MESSAGE_LANGUAGE_ID) != CommonExperiments.CommitMessageCompletionEnabled) return emptyList()
  return CommitMessagesClient.complete(request)
}
