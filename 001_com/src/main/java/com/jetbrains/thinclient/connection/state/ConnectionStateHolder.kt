package com.jetbrains.thinclient.connection.state

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object ConnectionStateHolder {
  val stateController: ConnectionStateController = ConnectionStateController()
}

class ConnectionStateController {
  private val _state = MutableStateFlow<ConnectionStateKind>(ConnectionStateKind.Connecting)
  val state: StateFlow<ConnectionStateKind> = _state

  fun setState(state: ConnectionStateKind) {
    _state.value = state
  }
}
