package com.intellij.ml.llm.vcs.completion

import com.intellij.ml.inline.completion.impl.MLCompletionParameters
import com.intellij.ml.llm.completion.cloud.CloudCompletionRequest
import com.intellij.ml.llm.privacy.fileContentReaders.ContentsRedactor
import com.intellij.openapi.editor.EditorFactory
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vcs.LocalFilePath
import com.intellij.openapi.vcs.VcsDataKeys
import com.intellij.openapi.vcs.VcsKey
import com.intellij.openapi.vcs.changes.Change
import com.intellij.openapi.vcs.changes.SimpleContentRevision
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.vcs.commit.CommitWorkflowUi
import com.intellij.vcs.log.VcsLogProvider
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class CommitMessagesClientTest {
  private val settings = mapOf(
    "completion.cloud.enableCompletionInCommitMessage" to "true",
    "completion.cloud.enableTextCompletion" to "true",
    "completion.cloud.experiment.group" to "commit.message.completion.enabled",
    "completion.cloud.commitMessage.tokenLimit" to "600",
  )
  private val properties = listOf("idea.is.unit.test", "idea.is.eap")

  companion object {
    private val historyReads = mutableListOf<VirtualFile>()

    init {
      // Another kind's log comes first; the repository's own is the Git one.
      VcsLogProvider.LOG_PROVIDER_EP.point.registerExtension(object : VcsLogProvider {
        override fun getSupportedVcs() = VcsKey("Mercurial")

        override fun getCurrentBranch(root: VirtualFile) = "default"

        override fun readRecentCommitMessages(root: VirtualFile, count: Int) = listOf("hg: commit")
      })
      VcsLogProvider.LOG_PROVIDER_EP.point.registerExtension(object : VcsLogProvider {
        override fun getSupportedVcs() = VcsKey("Git")

        override fun getCurrentBranch(root: VirtualFile) = "feature/${root.name}"

        override fun readRecentCommitMessages(root: VirtualFile, count: Int): List<String> {
          historyReads += root
          return listOf("fix: parser\n", "feat: lexer").take(count)
        }
      })
    }
  }

  @BeforeEach
  fun enable() {
    settings.forEach { (key, value) -> Registry.get(key).setValue(value) }
    properties.forEach { System.setProperty(it, "true") }
  }

  @AfterEach
  fun reset() {
    settings.keys.forEach { Registry.get(it).setValue("") }
    properties.forEach { System.clearProperty(it) }
  }

  private fun complete(dir: Path, typed: String, changedBefore: List<Change> = emptyList()): List<String> = runBlocking {
    Files.createDirectories(dir.resolve("repo/.git"))
    val file = LocalFilePath(dir.resolve("repo/src/Lexer.kt").toString(), false)
    val before = "package lexer\n"
    val after = before + (1..200).joinToString("\n") { "val token$it = $it" }
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    val editor = EditorFactory.getInstance().createEditor(DocumentImpl(typed), project)
    editor.caretModel.moveToOffset(typed.length)
    editor.putUserData(VcsDataKeys.COMMIT_WORKFLOW_UI, CommitWorkflowUi {
      changedBefore + Change(SimpleContentRevision(before, file, "1"), SimpleContentRevision(after, file, null))
    })
    val proposals = completeCommitMessage(CloudCompletionRequest(project, MLCompletionParameters(editor, typed.length)))
    proposals.map { proposal -> proposal.data.toList().joinToString("") { it.text } }
  }

  @Test
  fun `the context of branch, recent commits and trimmed diff goes to the provider and its answer is one proposal`(@TempDir dir: Path) {
    val reads = historyReads.size
    val answer = complete(dir, "").single()
    assertTrue(answer.contains("###Branch Name###\nfeature/repo\n"), answer)
    assertTrue(answer.contains("###Recent Commit History###\nfix: parser\nfeat: lexer\n"), answer)
    assertTrue(answer.contains("+++ ${dir.resolve("repo/src/Lexer.kt")}\n+val token1 = 1\n+val token2 = 2\n"), answer)
    assertFalse(answer.contains("token199"), "the diff is trimmed to the token quota")
    assertEquals(listOf("repo"), historyReads.drop(reads).map { it.name })
  }

  @Test
  fun `a deleted file that the aiignore excludes goes into the diff as the privacy message`(@TempDir dir: Path) {
    Files.writeString(dir.resolve(".aiignore"), "*.pem\n")
    val key = LocalFilePath(dir.resolve("repo/server.pem").toString(), false)
    val answer = complete(dir, "", listOf(Change(SimpleContentRevision("SECRET\n", key, "1"), null))).single()
    assertTrue(answer.contains("--- ${key.path}\n+++ /dev/null\n${ContentsRedactor.PRIVACY_MESSAGE}\n"), answer)
    assertFalse(answer.contains("SECRET"), answer)
  }

  @Test
  fun `an answer that does not repeat the typed text gives nothing`(@TempDir dir: Path) {
    assertEquals(emptyList<String>(), complete(dir, "fix: "))
  }

  @Test
  fun `nothing is asked with the toggle off or outside the experiment's enabled group`(@TempDir dir: Path) {
    val reads = historyReads.size
    Registry.get("completion.cloud.enableCompletionInCommitMessage").setValue("false")
    assertEquals(emptyList<String>(), complete(dir, ""))
    Registry.get("completion.cloud.enableCompletionInCommitMessage").setValue("true")
    Registry.get("completion.cloud.experiment.group").setValue("commit.message.completion.disabled")
    assertEquals(emptyList<String>(), complete(dir, ""))
    System.clearProperty("idea.is.eap")
    Registry.get("completion.cloud.experiment.group").setValue("commit.message.completion.enabled")
    assertEquals(emptyList<String>(), complete(dir, ""))
    assertEquals(reads, historyReads.size)
  }
}
