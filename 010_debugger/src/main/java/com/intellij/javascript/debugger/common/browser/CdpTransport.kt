package com.intellij.javascript.debugger.common.browser

import kotlinx.coroutines.flow.Flow

/** A channel of browser-debugging protocol messages (JSON text) to a browser session and back. */
interface CdpTransport {
  val incoming: Flow<String>

  suspend fun send(message: String)
}
