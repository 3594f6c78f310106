package com.jetbrains.thinclient.connection

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.coroutines.cancellation.CancellationException

object ConnectionInitializer {
  /** The socket addresses to try for the endpoint, in order; [resolver] replaces the system's name lookup. */
  suspend fun initialize(lifetime: Lifetime, info: ConnectionInfo, resolver: ((String) -> List<InetAddress>)?): Transport {
    if (!lifetime.isAlive) throw CancellationException("The connection to ${info.uri} has ended")
    val addresses = withContext(Dispatchers.IO) {
      resolver?.invoke(info.uri.host) ?: InetAddress.getAllByName(info.uri.host).toList()
    }
    return Transport(addresses.map { InetSocketAddress(it, info.uri.port) })
  }

  class Transport(private val addresses: List<InetSocketAddress>) {
    fun d(): List<InetSocketAddress> = addresses
  }
}
