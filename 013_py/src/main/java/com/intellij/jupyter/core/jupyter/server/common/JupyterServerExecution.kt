package com.intellij.jupyter.core.jupyter.server.common

import com.intellij.jupyter.core.jupyter.connections.JupyterConnectionParameters
import com.intellij.jupyter.core.jupyter.connections.managed.state.JupyterServerStarting
import com.intellij.jupyter.core.jupyter.connections.managed.state.JupyterServerState
import com.intellij.jupyter.core.jupyter.connections.managed.state.JupyterServerStopped
import com.intellij.openapi.Disposable
import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A server process that the IDE started. [connectionDeferred] completes with how to reach it once it answers, or with the
 * reason it did not start.
 */
class JupyterServerExecution(private val process: Process) : Disposable {
  val connectionDeferred: CompletableDeferred<JupyterConnectionParameters> = CompletableDeferred()
  private val listeners = CopyOnWriteArrayList<(JupyterServerState) -> Unit>()

  @Volatile
  var state: JupyterServerState = JupyterServerStarting
    private set

  fun addStateListener(listener: (JupyterServerState) -> Unit) {
    listeners.add(listener)
  }

  fun changeState(newState: JupyterServerState) {
    if (state == JupyterServerStopped) return
    state = newState
    listeners.forEach { it(newState) }
  }

  override fun dispose() {
    changeState(JupyterServerStopped)
    process.destroy()
  }
}
