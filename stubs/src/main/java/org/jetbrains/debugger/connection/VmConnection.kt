// Stands in for the host platform: a connection to a script VM, with its state and the listeners of that state.
package org.jetbrains.debugger.connection

import com.intellij.util.io.socketConnection.ConnectionStatus
import java.util.concurrent.CopyOnWriteArrayList
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.resolvedPromise
import org.jetbrains.debugger.DebugEventListener
import org.jetbrains.debugger.Vm

data class ConnectionState(val status: ConnectionStatus, val message: String?)

abstract class VmConnection<T : Vm> {
  private val stateListeners = CopyOnWriteArrayList<(ConnectionState) -> Unit>()

  @Volatile
  var vm: T? = null
    protected set

  @Volatile
  var state: ConnectionState = ConnectionState(ConnectionStatus.NOT_CONNECTED, null)
    private set

  protected val debugEventListener: DebugEventListener = object : DebugEventListener {}

  fun stateChanged(listener: (ConnectionState) -> Unit) {
    stateListeners.add(listener)
  }

  protected fun setState(status: ConnectionStatus, message: String?) {
    val newState = ConnectionState(status, message)
    state = newState
    stateListeners.forEach { it(newState) }
  }

  protected open fun startProcessing() {
  }

  fun close(message: String?, status: ConnectionStatus) {
    setState(status, message)
  }

  open fun detachAndClose(): Promise<*> {
    close(null, ConnectionStatus.DISCONNECTED)
    return resolvedPromise(null)
  }
}
