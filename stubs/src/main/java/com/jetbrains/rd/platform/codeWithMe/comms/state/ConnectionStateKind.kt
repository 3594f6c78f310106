// Stands in for the host platform: the states of the frontend's connection to the backend.
package com.jetbrains.rd.platform.codeWithMe.comms.state

import com.intellij.platform.split.connection.ConnectionDeclineReason

abstract class ConnectionStateKind {
  object Connecting : ConnectionStateKind()

  data class Terminated(val exitCode: Int, val message: String?) : ConnectionStateKind()

  data class Declined(val reason: ConnectionDeclineReason) : ConnectionStateKind()
}
