// Stands in for the host platform: a connection to a debug adapter, its streams and the adapter process when one was started.
package com.intellij.platform.dap.connection

import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

class DebugAdapterHandle(val socket: Socket, val process: Process? = null) {
  val input: InputStream get() = socket.getInputStream()
  val output: OutputStream get() = socket.getOutputStream()

  fun close() {
    socket.close()
    process?.destroy()
  }
}
