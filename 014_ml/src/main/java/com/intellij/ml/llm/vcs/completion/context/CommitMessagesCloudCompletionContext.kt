/*
 * Builds the context for cloud completion of a commit message: the text typed so far, the branch
 * name, recent commit messages and a diff of the pending changes. composeFrom first looks up the
 * commit workflow UI on the EDT, then reads the document under a read action, then gathers VCS
 * data inside coroutineToIndicator. It returns null when the editor has no workflow UI or the
 * caret is not at the end of the document.
 */
package com.intellij.ml.llm.vcs.completion.context

import com.intellij.ml.inline.completion.execution.MLCompletionContext
import com.intellij.ml.inline.completion.impl.MLCompletionRequest
import com.intellij.ml.llm.completion.cloud.CloudCompletionRequest
import com.intellij.ml.llm.privacy.PSString
import com.intellij.ml.llm.privacy.joinToString
import com.intellij.ml.llm.privacy.extensions.privacySafe
import com.intellij.ml.llm.privacy.trustedStringBuilders.NL
import com.intellij.ml.llm.vcs.completion.VCS_CHANGES_SNAPSHOT_KEY
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.readAction
import com.intellij.openapi.progress.coroutineToIndicator
import com.intellij.vcs.commit.CommitWorkflowUi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommitMessagesCloudCompletionContext(
  val typedPrefix: PSString,
  val branchName: PSString?,
  val lastCommitMessages: PSString?,
  val changesDiff: PSString?,
  override val requestSnapshot: MLCompletionRequest.Snapshot,
) : MLCompletionContext() {

  companion object {
    suspend fun composeFrom(
      request: CloudCompletionRequest,
    ): CommitMessagesCloudCompletionContext? {
      val requestSnapshot = request.snapshot()
      val workflowUi = request.getWorkflowUi() ?: return null
      val project = request.project
      val editor = request.parameters.editor
      val document = editor.document

      // Yields null when the caret is elsewhere, so composeFrom returns null and no request
      // context is built.
      val typedPrefix = readAction {
        // only complete when the caret is at the end of the document
        if (editor.caretModel.offset != document.textLength) {
          return@readAction null
        }

        document.privacySafe(project).text
      } ?: return null

      return coroutineToIndicator {
        // Changes stored on the editor under VCS_CHANGES_SNAPSHOT_KEY take precedence over those
        // reported by the workflow UI.
        val vcsChanges = editor.getUserData(VCS_CHANGES_SNAPSHOT_KEY) ?: workflowUi.getChanges()
        val anyRoot = vcsChanges.findAnyRelatedRoot(project)
        // If no root is found, the provider is null, so branch name and commit messages stay null
        // while the diff is still computed.
        val vcsLogProvider = anyRoot?.getVcsLogProvider(project)

        val branchName = vcsLogProvider?.getBranchName(anyRoot)
        val lastCommitMessages = vcsLogProvider?.getCachedOrCollectLatestCommitMessages(project, anyRoot)

        val changesDiff = vcsChanges.getChangesDiff(project)
        // The commit messages are joined with NL into one PSString, or passed as null when none
        // were collected.
        CommitMessagesCloudCompletionContext(typedPrefix, branchName,
                                             lastCommitMessages?.joinToString(separator = NL),
                                             changesDiff, requestSnapshot)
      }
    }

    private suspend fun CloudCompletionRequest.getWorkflowUi(): CommitWorkflowUi? {
      return withContext(Dispatchers.EDT) {
        parameters.editor.getCommitWorkflowUi()
      }
    }
  }
}
