package com.intellij.ml.llm.vcs.completion.context

import com.intellij.ml.llm.privacy.PSString
import com.intellij.ml.llm.privacy.fileContentReaders.ContentsRedactor
import com.intellij.ml.llm.privacy.isAiIgnoreBlocked
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.vcs.ProjectLevelVcsManager
import com.intellij.openapi.vcs.VcsDataKeys
import com.intellij.openapi.vcs.changes.Change
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.vcs.commit.CommitWorkflowUi
import com.intellij.vcs.log.VcsLogProvider

private const val COMMIT_HISTORY_SIZE = 10

internal fun Editor.getCommitWorkflowUi(): CommitWorkflowUi? = getUserData(VcsDataKeys.COMMIT_WORKFLOW_UI)

internal fun CommitWorkflowUi.getChanges(): List<Change> = getIncludedChanges()

internal fun List<Change>.findAnyRelatedRoot(project: Project): VirtualFile? =
  firstNotNullOfOrNull { change -> (change.afterRevision ?: change.beforeRevision)?.file?.let { ProjectLevelVcsManager.getInstance(project).getVcsRootFor(it) } }

internal fun VirtualFile.getVcsLogProvider(project: Project): VcsLogProvider? =
  ProjectLevelVcsManager.getInstance(project).getVcsFor(this)?.let { vcs ->
    VcsLogProvider.LOG_PROVIDER_EP.extensionList.firstOrNull { it.supportedVcs == vcs.keyInstanceMethod }
  }

internal fun VcsLogProvider.getBranchName(root: VirtualFile): PSString? = getCurrentBranch(root)?.let { PSString(it) }

internal fun VcsLogProvider.getCachedOrCollectLatestCommitMessages(project: Project, root: VirtualFile): List<PSString>? =
  runBlockingCancellable {
    AsyncCommitHistoryCollector.getInstance(project).getCachedCommitHistoryOrExecuteCollection {
      runCatching { readRecentCommitMessages(root, COMMIT_HISTORY_SIZE) }.getOrNull()?.map { PSString(it.trim()) }
    }
  }

/**
 * The changes as a unified-style diff: per file the removed lines with "-" and the added lines with "+"; the content of a
 * file that .aiignore excludes is replaced by the privacy message. Null without changes.
 */
internal fun List<Change>.getChangesDiff(project: Project): PSString? {
  if (isEmpty()) return null
  val diff = joinToString("\n") { change ->
    val before = change.beforeRevision
    val after = change.afterRevision
    val path = (after ?: before)!!.file
    val blocked = project.isAiIgnoreBlocked(path.path)
    val header = "--- ${before?.file?.path ?: "/dev/null"}\n+++ ${after?.file?.path ?: "/dev/null"}"
    if (blocked) return@joinToString "$header\n${ContentsRedactor.PRIVACY_MESSAGE.unwrap()}"
    val oldLines = before?.content?.lines().orEmpty()
    val newLines = after?.content?.lines().orEmpty()
    (listOf(header) + lineDiff(oldLines, newLines)).joinToString("\n")
  }
  return PSString(diff)
}

private fun lineDiff(old: List<String>, new: List<String>): List<String> {
  val lcs = Array(old.size + 1) { IntArray(new.size + 1) }
  for (i in old.indices.reversed()) for (j in new.indices.reversed()) {
    lcs[i][j] = if (old[i] == new[j]) lcs[i + 1][j + 1] + 1 else maxOf(lcs[i + 1][j], lcs[i][j + 1])
  }
  val result = mutableListOf<String>()
  var i = 0
  var j = 0
  while (i < old.size || j < new.size) {
    when {
      i < old.size && j < new.size && old[i] == new[j] -> { i++; j++ }
      j < new.size && (i == old.size || lcs[i][j + 1] >= lcs[i + 1][j]) -> result += "+" + new[j++]
      else -> result += "-" + old[i++]
    }
  }
  return result
}
