package com.intellij.jupyter.core.jupyter.connections.execution

import com.intellij.jupyter.core.jupyter.connections.execution.message.JupyterMessage
import java.util.concurrent.CopyOnWriteArrayList

/** The kernel client of a session: sends its messages and hands every message from the kernel to its listeners. */
abstract class JupyterKernelClient : JupyterKernelCommunicationClient {
  private val listeners = CopyOnWriteArrayList<(JupyterMessage) -> Unit>()

  fun addMessageListener(listener: (JupyterMessage) -> Unit) {
    listeners.add(listener)
  }

  fun removeMessageListener(listener: (JupyterMessage) -> Unit) {
    listeners.remove(listener)
  }

  protected fun messageReceived(message: JupyterMessage) {
    listeners.forEach { it(message) }
  }
}
