package com.intellij.jupyter.py.connections.configurable

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterServerConfig
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogPanel
import com.intellij.serviceContainer.ComponentManagerImpl

/** The settings form of one server configuration. */
abstract class JupyterServerConfigurable(val project: Project?) {
  abstract val savedSettings: JupyterServerConfig
  abstract val formPanel: DialogPanel
  abstract val displayName: String

  abstract fun saveSettings()

  abstract fun isPanelModified(): Boolean

  open fun reset() {
  }

  companion object {
    private const val EP_NAME = "com.intellij.jupyter.core.serverConfigurable"

    /** The form registered for the configuration's class, made for that configuration. */
    fun forConfig(config: JupyterServerConfig): JupyterServerConfigurable? {
      val area = (ApplicationManager.getApplication() as ComponentManagerImpl).extensionArea
      val extension = area.getAdapters(EP_NAME).map { it.extension }.firstOrNull { it.attributes()["configClass"] == config.javaClass.name }
      return extension?.let { PluginDescriptors.instantiate(it.implementation(), config) as JupyterServerConfigurable? }
    }
  }
}
