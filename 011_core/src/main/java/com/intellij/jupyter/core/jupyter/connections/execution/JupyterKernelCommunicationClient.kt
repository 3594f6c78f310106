package com.intellij.jupyter.core.jupyter.connections.execution

import com.intellij.jupyter.core.jupyter.connections.execution.message.JupyterMessage
import com.intellij.openapi.Disposable

/** Sends messages to one kernel; disposing it closes the connection. */
interface JupyterKernelCommunicationClient : Disposable {
  fun sendMessage(message: JupyterMessage)
}
