package com.intellij.jupyter.core.jupyter.connections.settings

import com.intellij.jupyter.core.core.impl.file.BackedNotebookVirtualFile
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterServerConfig
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.util.concurrent.ConcurrentHashMap

/** The server configurations by id, the managed one first and default, and the configuration chosen for each notebook. */
class JupyterConnectionSettingsManager {
  private val configs = ConcurrentHashMap<String, JupyterServerConfig>()
  private val fileConfigs = ConcurrentHashMap<String, String>()
  private val defaultConfig = JupyterManagedServerConfig()

  init {
    configs[defaultConfig.id] = defaultConfig
  }

  fun getConfig(configId: String): JupyterServerConfig? = configs[configId]

  fun addOrUpdateConfig(config: JupyterServerConfig) {
    configs[config.id] = config
  }

  fun setConfigForVirtualFile(file: VirtualFile, configId: String) {
    fileConfigs[file.path] = configId
  }

  fun getConfigForVirtualFileOrDefault(file: BackedNotebookVirtualFile, project: Project): JupyterServerConfig =
    fileConfigs[file.originFile.path]?.let(configs::get) ?: configs[defaultConfig.id] ?: defaultConfig

  companion object {
    fun getInstance(): JupyterConnectionSettingsManager =
      ApplicationManager.getApplication().getService(JupyterConnectionSettingsManager::class.java)
  }
}
