package com.intellij.platform.split.connection.state

import com.jetbrains.rd.util.reactive.Property

sealed class ConnectionState {
  override fun toString(): String = javaClass.simpleName
}

object HandshakeState : ConnectionState()

object ConnectedState : ConnectionState()

object ClosedState : ConnectionState()

class FailedState(val cause: Throwable) : ConnectionState() {
  override fun toString(): String = "FailedState($cause)"
}

/** A connection's state: starts in the handshake; once closed or failed it stays so except through [set]. */
class StateHolder : Property<ConnectionState>(HandshakeState) {
  @Synchronized
  fun trySet(state: ConnectionState): Boolean {
    if (!isRunning(this)) return false
    value = state
    return true
  }

  companion object {
    fun isRunning(holder: StateHolder): Boolean = holder.value.let { it == HandshakeState || it == ConnectedState }

    fun isConnected(holder: StateHolder): Boolean = holder.value == ConnectedState
  }
}
