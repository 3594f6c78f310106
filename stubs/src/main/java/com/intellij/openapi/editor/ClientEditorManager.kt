// Stands in for the host platform: the client an editor is open for, kept in the editor's user data.
package com.intellij.openapi.editor

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.util.Key

class ClientEditorManager {
  companion object {
    private val CLIENT_ID = Key.create<ClientId>("ClientEditorManager.clientId")

    @JvmStatic
    fun getClientId(editor: Editor): ClientId? = editor.getUserData(CLIENT_ID)
  }
}
