// Stands in for the host platform: the inline completion session of an editor.
package com.intellij.codeInsight.inline.completion.session

import com.intellij.codeInsight.inline.completion.InlineCompletionProvider
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key

class InlineCompletionSession private constructor(val editor: Editor, val provider: InlineCompletionProvider) {
  companion object {
    private val KEY = Key.create<InlineCompletionSession>("inline.completion.session")

    fun getOrNull(editor: Editor): InlineCompletionSession? = editor.getUserData(KEY)

    internal fun start(editor: Editor, provider: InlineCompletionProvider): InlineCompletionSession =
      InlineCompletionSession(editor, provider).also { editor.putUserData(KEY, it) }
  }
}
