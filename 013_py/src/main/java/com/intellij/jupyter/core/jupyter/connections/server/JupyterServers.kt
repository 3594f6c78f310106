package com.intellij.jupyter.core.jupyter.connections.server

import com.intellij.jupyter.core.jupyter.connections.JupyterConnectionParameters
import com.intellij.openapi.application.ApplicationManager
import java.util.concurrent.ConcurrentHashMap

/** The servers by their connection parameters, each made by the first registered factory that makes one. */
class JupyterServers {
  private val servers = ConcurrentHashMap<JupyterConnectionParameters, JupyterServer>()

  fun getCachedServer(connectionParameters: JupyterConnectionParameters): JupyterServer? = servers[connectionParameters]

  fun getOrCreateServer(connectionParameters: JupyterConnectionParameters): JupyterServer =
    servers.computeIfAbsent(connectionParameters) { params ->
      JupyterServersFactory.EP_NAME.extensionList.firstNotNullOfOrNull { it.create(params) }
      ?: error("No server for server type ${params.serverType}")
    }

  companion object {
    fun getInstance(): JupyterServers = ApplicationManager.getApplication().getService(JupyterServers::class.java)
  }
}
