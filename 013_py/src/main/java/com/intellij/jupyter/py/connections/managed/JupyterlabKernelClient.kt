package com.intellij.jupyter.py.connections.managed

import com.intellij.jupyter.core.jupyter.connections.execution.JupyterKernelClient
import com.intellij.jupyter.core.jupyter.connections.execution.message.JupyterMessage
import com.intellij.jupyter.core.jupyter.connections.server.JupyterServer
import com.intellij.jupyter.core.jupyter.connections.session.JupyterSessionData
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer

/** The kernel client of a server session: the kernel's channels over the server's WebSocket. */
class JupyterlabKernelClient(val project: Project, server: JupyterServer, data: JupyterSessionData) : JupyterKernelClient() {
  private val connection = server.client.createWebSocketClientForKernel(data.kernelId, data.sessionId.id, ::messageReceived) { code, message, external ->
    thisLogger().debug("Kernel ${data.kernelId.id} channels closed: $code $message, by the server: $external")
  } ?: error("No connection to kernel ${data.kernelId.id}")

  override fun sendMessage(message: JupyterMessage) = connection.sendMessage(message)

  override fun dispose() = Disposer.dispose(connection)
}
