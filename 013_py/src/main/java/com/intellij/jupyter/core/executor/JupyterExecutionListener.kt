package com.intellij.jupyter.core.executor

import com.intellij.jupyter.core.jupyter.connections.execution.core.JupyterNotebookSession
import com.intellij.openapi.extensions.ExtensionPointName

interface JupyterExecutionListener {
  suspend fun sessionDeleted(session: JupyterNotebookSession) {}

  companion object {
    val EP_NAME: ExtensionPointName<JupyterExecutionListener> = ExtensionPointName("com.intellij.jupyter.core.executionListener")
  }
}
