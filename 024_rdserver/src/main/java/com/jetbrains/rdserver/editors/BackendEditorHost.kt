package com.jetbrains.rdserver.editors

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key

/** Keeps an editor in step with the text control that shows it on a client. */
class EditorSynchronizer(val textControlId: String?)

object BackendEditorHost {
  private val SYNCHRONIZER = Key.create<EditorSynchronizer>("rdserver.editorSynchronizer")

  fun getSynchronizer(editor: Editor): EditorSynchronizer? = editor.getUserData(SYNCHRONIZER)

  fun getTextControlId(editor: Editor): String? = getSynchronizer(editor)?.textControlId
}
