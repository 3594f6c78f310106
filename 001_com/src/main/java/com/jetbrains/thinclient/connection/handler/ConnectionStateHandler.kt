package com.jetbrains.thinclient.connection.handler

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.connection.state.ConnectionStateHolder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.cancel

/** Reacts to the states of the connection; the session ends with the exit code given to [finishTermination]. */
abstract class ConnectionStateHandler(protected val scope: CoroutineScope) {
  private val exitCode = CompletableDeferred<Int>()
  val terminated: Deferred<Int> = exitCode

  fun handleConnectionState(state: ConnectionStateKind) {
    ConnectionStateHolder.stateController.setState(state)
  }

  protected fun connectionCodeOf(exitCode: Int): ConnectionCode = ConnectionCode.of(exitCode)

  protected fun finishTermination(exitCode: Int) {
    this.exitCode.complete(exitCode)
    scope.cancel()
  }
}
