// Stands in for the host platform: message dialogs; with no UI here, an error dialog is logged.
package com.intellij.openapi.ui

import com.intellij.openapi.diagnostic.Logger

object Messages {
  @JvmStatic
  fun showErrorDialog(message: String, title: String) = Logger.getInstance(Messages::class.java).warn("$title: $message")
}
