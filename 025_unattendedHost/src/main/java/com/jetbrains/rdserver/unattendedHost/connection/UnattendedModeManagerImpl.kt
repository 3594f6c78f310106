package com.jetbrains.rdserver.unattendedHost.connection

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.jetbrains.rdserver.ports.PortSpec
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.security.SecureRandom
import java.util.HexFormat

/** The open server: the address and port it listens at, and the token a client joins with. */
class UnattendedConnection(val address: Pair<String, Int>, val joinToken: String)

/** Keeps the backend's unattended mode and the server socket that clients join through. */
class UnattendedModeManagerImpl {
  @Volatile
  var isUnattendedMode: Boolean = false
    private set
  @Volatile
  var serverSocket: ServerSocket? = null
    private set
  @Volatile
  private var joinToken: String? = null

  fun setUnattendedMode(value: Boolean) {
    isUnattendedMode = value
  }

  /** Opens the listening server at [address] (loopback if none) and [port]. */
  fun initUnattendedMode(address: InetAddress?, port: PortSpec): UnattendedConnection {
    val socket = ServerSocket()
    socket.bind(InetSocketAddress(address ?: InetAddress.getLoopbackAddress(), port.port))
    serverSocket = socket
    val token = HexFormat.of().formatHex(ByteArray(16).also(SecureRandom()::nextBytes))
    joinToken = token
    return UnattendedConnection(socket.inetAddress.hostAddress to socket.localPort, token)
  }

  /** The link a client joins by, or null before the server is open. */
  fun remoteDevDirectLink(): String? = serverSocket?.let { "tcp://${it.inetAddress.hostAddress}:${it.localPort}#jt=$joinToken" }

  fun openProject(path: String): Project = ProjectManager.getInstance().loadAndOpenProject(path)

  companion object {
    val UNATTENDED_HOST_PROJECT_LINK_KEY: Key<String?> = Key.create("unattended.host.project.link")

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
