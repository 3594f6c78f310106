package com.intellij.jupyter.core.jupyter.connections.client.status

import com.intellij.openapi.util.Version

sealed class JupyterConnectionStatus {
  data class Success(val serverVersion: Version?) : JupyterConnectionStatus()

  data class Failed(val exception: Throwable) : JupyterConnectionStatus()

  data object NotStarted : JupyterConnectionStatus()

  data object Disposed : JupyterConnectionStatus()
}
