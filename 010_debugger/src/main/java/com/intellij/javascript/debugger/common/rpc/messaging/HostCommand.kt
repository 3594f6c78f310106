package com.intellij.javascript.debugger.common.rpc.messaging

import com.intellij.javascript.debugger.common.browser.CdpTransport
import com.intellij.xdebugger.impl.XDebugSessionId
import java.util.UUID

/** The requests that the backend sends to a client, and their responses. */
sealed interface HostCommand {
  sealed interface Request : HostCommand

  sealed interface Response : HostCommand

  data class LaunchBrowserSession(val sessionId: XDebugSessionId, val browserId: UUID, val url: String?, val unboundJsTabSessionId: String?) : Request {
    sealed interface LaunchBrowserSessionResponse : Response

    class Success(val transport: CdpTransport) : LaunchBrowserSessionResponse

    sealed interface Error : LaunchBrowserSessionResponse {
      val message: String?

      data class Cancelled(override val message: String?) : Error

      data class Failed(override val message: String?) : Error
    }
  }

  data class TerminateBrowserSession(val sessionId: XDebugSessionId) : Request {
    sealed interface TerminateBrowserSessionResponse : Response

    data object Success : TerminateBrowserSessionResponse

    data class Error(val message: String?) : TerminateBrowserSessionResponse
  }
}
