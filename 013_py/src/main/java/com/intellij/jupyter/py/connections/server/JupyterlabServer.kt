package com.intellij.jupyter.py.connections.server

import com.intellij.jupyter.core.jupyter.connections.JupyterConnectionParameters
import com.intellij.jupyter.core.jupyter.connections.client.JupyterClientManager
import com.intellij.jupyter.core.jupyter.connections.server.JupyterServer

/** A JupyterLab (or plain Jupyter) server, reached through its REST and WebSocket API. */
class JupyterlabServer(override val connectionParameters: JupyterConnectionParameters) : JupyterServer {
  override val client: JupyterClientManager = JupyterlabClientManager(connectionParameters)
}
