// Stands in for the host platform: message dialogs; with no UI here, an error dialog is logged.
package com.intellij.openapi.ui

import com.intellij.openapi.diagnostic.Logger
import java.awt.Component
import javax.swing.Icon

object Messages {
  @JvmStatic
  fun showErrorDialog(message: String, title: String) = Logger.getInstance(Messages::class.java).warn("$title: $message")

  @JvmStatic
  fun showMessageDialog(project: com.intellij.openapi.project.Project?, message: String, title: String?, icon: javax.swing.Icon?) =
    Logger.getInstance(Messages::class.java).warn("$title: $message")

  @JvmStatic
  fun showMessageDialog(parent: Component, message: String, title: String?, icon: Icon?) =
    Logger.getInstance(Messages::class.java).warn("$title: $message")

  @JvmStatic
  fun getErrorIcon(): javax.swing.Icon = com.intellij.util.ui.EmptyIcon.create(16)

  /** Logs the question; with no one to answer it, the dialog counts as closed (-1). */
  @JvmStatic
  fun showDialog(parent: Component?, message: String, title: String, options: Array<String>, defaultIndex: Int, icon: Icon?): Int {
    Logger.getInstance(Messages::class.java).warn("$title: $message ${options.joinToString("/")}")
    return -1
  }
}
