// Stands in for the host platform: the plug-ins settings page.
package com.intellij.ide.plugins

import com.intellij.openapi.options.Configurable
import javax.swing.JComponent

class PluginManagerConfigurable : Configurable {
  override fun getDisplayName(): String = "Plugins"

  /** No plug-in list is shown here. */
  override fun createComponent(): JComponent? = null

  override fun isModified(): Boolean = false

  override fun apply() {}
}
