/*
 * Picks a server implementation from the connection's server type: JupyterLab parameters get a
 * JupyterlabServer, ipykernel throws an IllegalStateException, and any other type yields null.
 */
package com.intellij.jupyter.py.connections.server

import com.intellij.jupyter.core.jupyter.connections.JupyterConnectionParameters
import com.intellij.jupyter.core.jupyter.connections.server.JupyterServer
import com.intellij.jupyter.core.jupyter.connections.server.JupyterServersFactory

class PyJupyterServersFactory : JupyterServersFactory {
  override fun create(connectionParameters: JupyterConnectionParameters): JupyterServer? {
    // Matching is exact and case-sensitive, so a type of "jupyterlab" in lowercase falls through
    // to null.
    return when (connectionParameters.serverType) {
      "ipykernel" -> error("No Server for IPyKernel")
      "JUPYTERLAB" -> JupyterlabServer(connectionParameters)
      else -> null
    }
  }
}
