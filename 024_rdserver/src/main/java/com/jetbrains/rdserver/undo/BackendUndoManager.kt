package com.jetbrains.rdserver.undo

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rdserver.vfs.bind

/** The project's undo manager on the backend: it tells whether an undo or redo runs, and whether a client asked for it. */
class BackendUndoManager(@Suppress("unused") project: Project) : UndoManager() {
  @Volatile
  override var isUndoInProgress: Boolean = false
  @Volatile
  override var isRedoInProgress: Boolean = false
  @Volatile
  var isFrontendRequestProcessing: Boolean = false

  /** The client's id of the document's file. */
  fun getFileId(session: ClientAppSession, documentReference: DocumentReference): RdFileId? = documentReference.file?.bind(session)
}
