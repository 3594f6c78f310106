package com.intellij.platform.split.connection.d.d.c

import com.intellij.platform.split.connection.c.d
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList

private const val CONNECT_TIMEOUT_MS = 10_000

/** Opens the channel of a connection to the first of its addresses that answers. */
class a(private val lifetime: Lifetime) {
  @Volatile
  private var addresses: List<InetSocketAddress> = emptyList()

  fun d(addresses: List<InetSocketAddress>) {
    this.addresses = addresses
  }

  /** A channel that closes when [channelLifetime] (or the provider's lifetime) ends; refused everywhere throws [d.g]. */
  suspend fun d(channelLifetime: Lifetime): B = withContext(Dispatchers.IO) {
    var refused: IOException? = null
    for (address in addresses) {
      val socket = Socket()
      try {
        socket.connect(address, CONNECT_TIMEOUT_MS)
      }
      catch (e: IOException) {
        socket.close()
        refused = e
        continue
      }
      return@withContext B("$address", socket).also { channel ->
        channelLifetime.onTermination { channel.d().F() }
        lifetime.onTermination { channel.d().F() }
      }
    }
    throw d.g("No address of the backend answers: ${addresses.joinToString()}" + (refused?.let { " ($it)" } ?: ""))
  }
}

/** A channel to the backend: one line out, one line back. */
class B(val name: String, private val socket: Socket) {
  private val wire = E(socket)
  private val reader by lazy { BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.UTF_8)) }

  fun d(): E = wire

  fun onClose(action: () -> Unit) = wire.onClose(action)

  /** Sends [line] and reads the answer; null when the channel closed first. */
  suspend fun exchange(line: String): String? = withContext(Dispatchers.IO) {
    try {
      socket.getOutputStream().write("$line\n".toByteArray(Charsets.UTF_8))
      socket.getOutputStream().flush()
      reader.readLine()
    }
    catch (e: IOException) {
      null
    }
  }
}

/** The socket under a channel. */
class E(private val socket: Socket) {
  private val closeActions = CopyOnWriteArrayList<() -> Unit>()

  fun onClose(action: () -> Unit) {
    closeActions.add(action)
  }

  fun F() {
    if (socket.isClosed) return
    socket.close()
    closeActions.forEach { it() }
  }
}
