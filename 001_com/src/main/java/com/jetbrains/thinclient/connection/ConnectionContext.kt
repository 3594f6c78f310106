package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.c.G
import com.intellij.platform.split.connection.c.M
import com.intellij.platform.split.connection.c.d
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import java.net.URI
import java.security.cert.X509Certificate

/** Where a connection goes: the backend's URI, the kind of connection and of session. */
data class ConnectionInfo(val uri: URI, private val connectionType: String, private val sessionType: String) {
  /** The endpoint, host and port. */
  fun a(): String = "${uri.host}:${uri.port}"

  fun c(): String = connectionType

  fun d(): String = sessionType
}

/** The last measured round trips to the backend, in milliseconds: straight and through the UI thread. */
class PingTracker {
  val pingDirect = Property(0L)
  val pingUiThread = Property(0L)
}

/** What a client's connection to a backend is made of: the backend's host, product, protocol and certificate too. */
class ConnectionContext(
  val lifetime: Lifetime,
  val connection: d,
  val connectionInfo: ConnectionInfo,
  val hostInfo: M,
  val productInfo: G,
  val protocol: IProtocol,
  val certificate: X509Certificate,
  val pingTracker: PingTracker = PingTracker(),
)
