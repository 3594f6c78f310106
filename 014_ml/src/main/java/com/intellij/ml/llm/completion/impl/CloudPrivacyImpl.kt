/*
 * Implements CloudPrivacyAPI on top of the AI privacy extensions. Document text, file contents and
 * paths are read through privacySafe views, unwrapped and wrapped again as PString. File paths are
 * made relative to the project base path. Exclusion and ignore checks delegate to
 * CompletionPrivacyUtils and isAiIgnoreBlocked.
 */
package com.intellij.ml.llm.completion.impl

import com.intellij.codeInsight.inline.completion.InlineCompletionRequest
import com.intellij.ml.inline.completion.api.CloudPrivacyAPI
import com.intellij.ml.inline.completion.api.PStringEx
import com.intellij.ml.llm.completion.CompletionPrivacyUtils
import com.intellij.ml.llm.completion.cloud.privacy.PString
import com.intellij.ml.llm.privacy.PSString
import com.intellij.ml.llm.privacy.extensions.privacySafe
import com.intellij.ml.llm.privacy.isAiIgnoreBlocked
import com.intellij.ml.llm.privacy.fileContentReaders.ContentsRedactor
import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.intellij.util.concurrency.annotations.RequiresReadLock
import java.nio.file.Paths
import org.jetbrains.annotations.ApiStatus

@Deprecated("Use API from AIA directly")
@ApiStatus.ScheduledForRemoval
object CloudPrivacyImpl : CloudPrivacyAPI {
  override fun isExcludedViaPrivacy(req: InlineCompletionRequest): Boolean {
    // Delegates only when the editor has a virtual file. With none, the result is false.
    return req.editor.virtualFile?.let {
      CompletionPrivacyUtils.isExcludedViaPrivacy(req)
    } == true
  }

  @RequiresReadLock
  override fun isIgnored(file: VirtualFile, project: Project): Boolean {
    return project.isAiIgnoreBlocked(file)
  }


  override fun toPString(document: Document, project: Project, range: TextRange): PStringEx {
    return PString(document.privacySafe(project).getText(range).unwrap())
  }

  override fun toPString(file: PsiFile, project: Project): PStringEx? {
    // Returns null when the PsiFile has no backing virtual file.
    return file.virtualFile?.privacySafe?.path?.removeProjectBasePath(project)?.unwrap()?.let { PString(it) }
  }


  override fun toPString(vFile: VirtualFile, project: Project): PStringEx {
    return PString(vFile.privacySafe.path.removeProjectBasePath(project).unwrap())
  }

  /**
   * Always returns null for every input.
   */
  override fun toPStringUnsafe(any: Any, project: Project?, range: TextRange?): String? {
    return null
  }

  override fun readVirtualFile(vFile: VirtualFile, project: Project): PStringEx {
    return PString(vFile.privacySafe(project).readText().unwrap())
  }


  private fun PSString.removeProjectBasePath(project: Project): PSString {
    // The base path is normalized so it matches file paths. A project with no base path falls back
    // to "/".
    val projectPath = project.basePath?.let { Paths.get(it).normalize().toString() } ?: "/"
    // For example, with base "/home/p", the path "/home/p/src/A.kt" becomes "src/A.kt". A path
    // outside the base only loses its leading slash.
    return this.removePrefix(projectPath).removePrefix("/")
  }

  override fun privacyMessage(): String {
    return ContentsRedactor.PRIVACY_MESSAGE.unwrap()
  }
}
