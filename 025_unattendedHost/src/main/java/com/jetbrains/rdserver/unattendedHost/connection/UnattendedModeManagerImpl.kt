package com.jetbrains.rdserver.unattendedHost.connection

import com.jetbrains.rdserver.ports.PortSpec
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

/** Keeps the backend's unattended mode and the server socket that clients join through. */
class UnattendedModeManagerImpl {
  @Volatile
  var isUnattendedMode: Boolean = false
    private set
  @Volatile
  var serverSocket: ServerSocket? = null
    private set

  fun setUnattendedMode(value: Boolean) {
    isUnattendedMode = value
  }

  /** Opens the listening server at [address] (loopback if none) and [port]. */
  fun initUnattendedMode(address: InetAddress?, port: PortSpec) {
    val socket = ServerSocket()
    socket.bind(InetSocketAddress(address ?: InetAddress.getLoopbackAddress(), port.port))
    serverSocket = socket
  }

  /** The link a client joins by, or null before the server is open. */
  fun remoteDevDirectLink(): String? = serverSocket?.let { "tcp://${it.inetAddress.hostAddress}:${it.localPort}" }

  companion object {
    private val instance = UnattendedModeManagerImpl()

    @JvmStatic
    fun getInstance(): UnattendedModeManagerImpl = instance

    /** Whether projects opened by the backend are trusted without asking: set by the system property `rdserver.trustAllProjects`. */
    val shouldTrustAllProjects: Boolean get() = toBooleanWithNumerics(System.getProperty("rdserver.trustAllProjects")) == true

    /** Reads "true"/"false" and "1"/"0"; anything else, or null, gives null. */
    fun toBooleanWithNumerics(value: String?): Boolean? = when (value?.trim()?.lowercase()) {
      "true", "1" -> true
      "false", "0" -> false
      else -> null
    }
  }
}
