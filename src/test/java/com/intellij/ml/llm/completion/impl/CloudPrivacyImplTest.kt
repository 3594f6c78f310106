package com.intellij.ml.llm.completion.impl

import com.intellij.codeInsight.inline.completion.InlineCompletionEvent
import com.intellij.codeInsight.inline.completion.InlineCompletionProviderID
import com.intellij.codeInsight.inline.completion.InlineCompletionRequest
import com.intellij.ml.inline.completion.api.CloudPrivacyAPI
import com.intellij.openapi.editor.EditorFactory
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.openapi.vfs.LocalFileSystem
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class CloudPrivacyImplTest {
  @Test
  fun `files under an aiignore pattern are hidden and paths are given relative to the project`(@TempDir dir: Path) {
    Files.writeString(dir.resolve(".aiignore"), "# secrets\n*.pem\nconfig/secret*.yaml\nprivate/\n")
    val source = Files.createDirectories(dir.resolve("src")).resolve("Main.kt").also { Files.writeString(it, "fun main() {}") }
    val secret = Files.createDirectories(dir.resolve("private/keys")).resolve("a.txt").also { Files.writeString(it, "k=1") }
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    val privacy = ExtensionPointName<CloudPrivacyAPI>("com.intellij.ml.inline.completion.cloudPrivacyApi").extensionList.single()
    val fs = LocalFileSystem.getInstance()
    val sourceFile = fs.findFileByNioFile(source)
    val secretFile = fs.findFileByNioFile(secret)

    assertEquals("src/Main.kt", privacy.toPString(sourceFile, project).string)
    assertEquals("fun main() {}", privacy.readVirtualFile(sourceFile, project).string)
    assertEquals(privacy.privacyMessage(), privacy.readVirtualFile(secretFile, project).string)
    assertTrue(privacy.isIgnored(secretFile, project))
    assertFalse(privacy.isIgnored(sourceFile, project))
    fun ignored(path: String) = dir.resolve(path).let {
      Files.createDirectories(it.parent)
      privacy.isIgnored(fs.findFileByNioFile(Files.writeString(it, "")), project)
    }
    assertEquals(listOf("server.pem", "certs/client.pem", "config/secret-db.yaml"),
                 listOf("server.pem", "certs/client.pem", "config/secret-db.yaml", "src/config/secret.yaml", "config/app.yaml",
                        "notes/private").filter(::ignored))
    assertEquals("main", privacy.toPString(DocumentImpl("fun main() {}"), project, TextRange(4, 8)).string)
    val documents = FileDocumentManager.getInstance()
    assertEquals("main", privacy.toPString(documents.getDocument(sourceFile)!!, project, TextRange(4, 8)).string)
    assertEquals(privacy.privacyMessage(), privacy.toPString(documents.getDocument(secretFile)!!, project, TextRange(0, 1)).string)
    assertNull(privacy.toPStringUnsafe("fun main() {}", project, null))

    fun request(file: Path?) = EditorFactory.getInstance().createEditor(DocumentImpl(""), project, file?.let { fs.findFileByNioFile(it) })
      .let { InlineCompletionRequest(InlineCompletionEvent.ManualCall(it, InlineCompletionProviderID("p"), UserDataHolderBase()), it) }
    assertTrue(privacy.isExcludedViaPrivacy(request(secret)))
    assertFalse(privacy.isExcludedViaPrivacy(request(source)))
    assertFalse(privacy.isExcludedViaPrivacy(request(null)))
  }
}
