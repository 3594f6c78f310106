// Stands in for the host platform: the terminal plug-in's messages and its cloud completion settings point.
package org.jetbrains.plugins.terminal

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.Row
import java.util.ResourceBundle

object TerminalBundle {
  private val bundle: ResourceBundle by lazy { ResourceBundle.getBundle("messages.TerminalBundle") }

  fun message(key: String): String = bundle.getString(key)
}

interface TerminalCloudCompletionSettingsProvider {
  fun addSettingsRow(panel: Panel): Row?

  companion object {
    val EP_NAME: ExtensionPointName<TerminalCloudCompletionSettingsProvider> =
      ExtensionPointName("org.jetbrains.plugins.terminal.cloudCompletionSettingsProvider")
  }
}
