package com.intellij.jupyter.core.jupyter.connections.execution.notebook

import com.intellij.jupyter.core.jupyter.connections.execution.core.JupyterNotebookSession
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterServerConfig
import com.intellij.jupyter.core.jupyter.nbformat.JupyterKernelSpec
import com.intellij.jupyter.core.jupyter.server.common.JupyterServerExecution

/** How a notebook runs: the server configuration it runs with. */
interface JupyterNotebookRuntimeSettings {
  val serverConfig: JupyterServerConfig
}

/** Runtime settings with the session they run in; offline settings have none. */
interface JupyterNotebookRuntimeSettingsWithSession : JupyterNotebookRuntimeSettings {
  val session: JupyterNotebookSession?
}

/** No server runs: the notebook keeps its kernel spec and has no session. */
data class JupyterNotebookOfflineSettings(override val serverConfig: JupyterServerConfig, val kernelSpec: JupyterKernelSpec) :
  JupyterNotebookRuntimeSettings

data class JupyterNotebookSessionSettings(override val serverConfig: JupyterServerConfig, override val session: JupyterNotebookSession) :
  JupyterNotebookRuntimeSettingsWithSession

data class ManagedJupyterServerNotebookSessionSettings(
  override val serverConfig: JupyterManagedServerConfig,
  val server: JupyterServerExecution,
  override val session: JupyterNotebookSession,
) : JupyterNotebookRuntimeSettingsWithSession
