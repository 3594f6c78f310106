package com.jetbrains.rdserver.session

import com.intellij.openapi.application.edtWriteAction
import com.intellij.openapi.fileEditor.FileDocumentManager

// Saves all open documents in a write action on the EDT.
internal class SaveDocumentsAction {
    suspend fun run() {
        edtWriteAction(){ this.saveAllDocuments() }
    }
    private fun saveAllDocuments() = FileDocumentManager.getInstance().saveAllDocuments()
}
