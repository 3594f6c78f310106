// Stands in for the host platform: message dialogs; with no UI here, an error dialog is logged.
package com.intellij.openapi.ui

import com.intellij.openapi.diagnostic.Logger

object Messages {
  @JvmStatic
  fun showErrorDialog(message: String, title: String) = Logger.getInstance(Messages::class.java).warn("$title: $message")

  @JvmStatic
  fun showMessageDialog(project: com.intellij.openapi.project.Project?, message: String, title: String?, icon: javax.swing.Icon?) =
    Logger.getInstance(Messages::class.java).warn("$title: $message")

  @JvmStatic
  fun getErrorIcon(): javax.swing.Icon = com.intellij.util.ui.EmptyIcon.create(16)
}
