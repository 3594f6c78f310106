package com.intellij.jupyter.core.jupyter.connections.server

import com.intellij.jupyter.core.jupyter.connections.JupyterConnectionParameters
import com.intellij.openapi.extensions.ExtensionPointName

interface JupyterServersFactory {
  fun create(connectionParameters: JupyterConnectionParameters): JupyterServer?

  companion object {
    val EP_NAME: ExtensionPointName<JupyterServersFactory> = ExtensionPointName("com.intellij.jupyter.core.serversFactory")
  }
}
