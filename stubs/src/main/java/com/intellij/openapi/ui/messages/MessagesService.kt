// Stands in for the host platform: the message-dialog service; with no UI here, a dialog is logged and answers its first option.
package com.intellij.openapi.ui.messages

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import javax.swing.Icon

class MessagesService {
  fun showMessageDialog(project: Project?, message: String?, title: String?, options: Array<String>, icon: Icon?, doNotAskOption: Any?): Int {
    Logger.getInstance(MessagesService::class.java).info("$title: $message")
    return 0
  }

  companion object {
    private val instance = MessagesService()

    @JvmStatic
    fun getInstance(): MessagesService = instance
  }
}
