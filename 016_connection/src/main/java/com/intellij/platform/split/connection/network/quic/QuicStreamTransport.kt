package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.state.ConnectionState
import com.intellij.platform.split.connection.state.StateHolder
import java.util.concurrent.BlockingDeque

/** A QUIC stream as queues: bytes received, bytes to send, and wake-ups of the transport's thread. */
abstract class QuicStreamTransport {
  protected val logger: Logger = Logger.getInstance(javaClass)

  abstract val name: String
  abstract val connected: StateHolder
  abstract val receivedQueue: BlockingDeque<ByteArray>
  abstract val toSendQueue: BlockingDeque<ByteArray>
  abstract val wakeupQueue: BlockingDeque<Boolean>
}

fun describeStateChange(prev: ConnectionState?, next: ConnectionState): String =
  if (prev == null) "state: $next" else "state: $prev -> $next"
