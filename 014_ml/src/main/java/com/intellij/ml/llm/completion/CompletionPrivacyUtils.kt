package com.intellij.ml.llm.completion

import com.intellij.codeInsight.inline.completion.InlineCompletionRequest
import com.intellij.ml.llm.privacy.isAiIgnoreBlocked

object CompletionPrivacyUtils {
  fun isExcludedViaPrivacy(req: InlineCompletionRequest): Boolean {
    val project = req.editor.project ?: return false
    val file = req.editor.virtualFile ?: return false
    return project.isAiIgnoreBlocked(file)
  }
}
