package com.intellij.ml.llm.privacy.extensions

import com.intellij.ml.llm.privacy.PSString
import com.intellij.ml.llm.privacy.fileContentReaders.ContentsRedactor
import com.intellij.ml.llm.privacy.isAiIgnoreBlocked
import com.intellij.ml.llm.tokenizer.TrimTokenizer
import com.intellij.ml.llm.tokenizer.fus.PromptSource
import com.intellij.openapi.editor.Document
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile

/**
 * The text of the document, safe to send: the privacy message when the document is a file that .aiignore excludes.
 */
class PrivacySafeDocument(private val document: Document, private val blocked: Boolean) {
  val text: PSString
    get() = if (blocked) ContentsRedactor.PRIVACY_MESSAGE else PSString(document.text)

  fun getText(range: TextRange): PSString = if (blocked) ContentsRedactor.PRIVACY_MESSAGE else PSString(document.getText(range))
}

class PrivacySafeFileContent(private val file: VirtualFile, private val project: Project) {
  fun readText(): PSString =
    if (project.isAiIgnoreBlocked(file)) ContentsRedactor.PRIVACY_MESSAGE else PSString(String(file.contentsToByteArray(), Charsets.UTF_8))
}

class PrivacySafeFile(private val file: VirtualFile) {
  val path: PSString
    get() = PSString(file.path)
}

class PrivacySafeTrimTokenizer(private val tokenizer: TrimTokenizer) {
  fun trim(text: PSString, maxTokens: Int, source: PromptSource): PSString = PSString(tokenizer.trim(text.unwrap(), maxTokens, source))
}

fun Document.privacySafe(project: Project): PrivacySafeDocument =
  PrivacySafeDocument(this, FileDocumentManager.getInstance().getFile(this)?.let { project.isAiIgnoreBlocked(it) } == true)

fun VirtualFile.privacySafe(project: Project): PrivacySafeFileContent = PrivacySafeFileContent(this, project)

val VirtualFile.privacySafe: PrivacySafeFile
  get() = PrivacySafeFile(this)

val TrimTokenizer.privacySafe: PrivacySafeTrimTokenizer
  get() = PrivacySafeTrimTokenizer(this)
