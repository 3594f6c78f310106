// Stands in for the host platform: message dialogs; with no UI here, an error dialog is logged.
package com.intellij.openapi.ui

import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.ui.EmptyIcon
import java.awt.Component
import javax.swing.Icon

object Messages {
  @JvmStatic
  fun showErrorDialog(message: String, title: String) = Logger.getInstance(Messages::class.java).warn("$title: $message")

  @JvmStatic
  fun getErrorIcon(): Icon = EmptyIcon.create(32)

  @JvmStatic
  fun showMessageDialog(parent: Component?, message: String, title: String, icon: Icon?) = showErrorDialog(message, title)

  /** Logs the question; with no one to answer it, the dialog counts as closed (-1). */
  @JvmStatic
  fun showDialog(parent: Component?, message: String, title: String, options: Array<String>, defaultIndex: Int, icon: Icon?): Int {
    Logger.getInstance(Messages::class.java).warn("$title: $message ${options.joinToString("/")}")
    return -1
  }
}
