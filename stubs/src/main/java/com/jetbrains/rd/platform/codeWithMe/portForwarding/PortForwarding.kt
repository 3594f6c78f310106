// Stands in for the host platform: the port-forwarding API, its ports, their configurations and the results of forwarding.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import javax.swing.Icon

enum class PortDirectionType { DIRECT, REVERSED }

enum class PortType { TCP }

data class PortAttributes(val preferredPortNumber: Int)

interface PortConfiguration {
  interface UrlExposure : PortConfiguration {
    val exposedUrl: String
  }

  interface TcpForwarding : PortConfiguration {
    val type: PortType
  }

  /** A port forwarded for one client, in [direction], to the client's [attributes] preferred port. */
  interface PerClientTcpForwarding : TcpForwarding {
    val direction: PortDirectionType
    val attributes: PortAttributes
  }
}

fun PortConfiguration.isGlobalForwardedPort(): Boolean =
  this is PortConfiguration.TcpForwarding && this !is PortConfiguration.PerClientTcpForwarding

fun PortConfiguration.isPerClientDirectForwardedPort(): Boolean =
  this is PortConfiguration.PerClientTcpForwarding && direction == PortDirectionType.DIRECT

fun PortConfiguration.isPerClientReversedForwardedPort(): Boolean =
  this is PortConfiguration.PerClientTcpForwarding && direction == PortDirectionType.REVERSED

fun PortConfiguration.isExposedPort(): Boolean = this is PortConfiguration.UrlExposure

data class PortPresentation(var name: String?, var description: String? = null, var icon: Icon? = null, var tooltip: String? = null)

interface ForwardedPort {
  /** The port on this side: the backend's for a direct port, the client's for a reverse one. */
  val targetPortNumber: Int
  /** The port on the other side. */
  val counterpartPortNumber: Int
  val labels: Set<String>
  val configuration: PortConfiguration
  val presentation: PortPresentation
  val isValid: Boolean
}

sealed class PortForwardingResult {
  class Success(val port: ForwardedPort) : PortForwardingResult()

  abstract class Error(val message: String) : PortForwardingResult()
  class PortAlreadyForwarded(val portNumber: Int) : Error("Port $portNumber is already forwarded")
  class DeclinedByUsers(val portNumber: Int) : Error("Forwarding of port $portNumber was declined")
  class CyclicForwardingError(val portNumber: Int) : Error("Forwarding of port $portNumber would be cyclic")
  class PortOutOfValidRange(val portNumber: Int, val range: IntRange) : Error("Port $portNumber is out of $range")
}

class PortAlreadyForwardedException(message: String, val port: ForwardedPort) : IllegalStateException(message)

interface PortForwardingManager {
  val isPortForwardingEnabled: Boolean
  fun removePort(port: ForwardedPort): Boolean
  fun getPorts(label: String): List<ForwardedPort>
  fun getPorts(): List<ForwardedPort>
  fun getPorts(hostPortNumber: Int): List<ForwardedPort>
}

/** The ports forwarded for one client. */
interface PerClientPortForwardingManager {
  val ports: List<ForwardedPort>

  companion object {
    fun getInstance(session: ClientAppSession): PerClientPortForwardingManager = session.service()
  }
}

/** Hears what happens to a client's forwarded ports. */
interface PerClientPortListener {
  fun portAdded(session: ClientAppSession, port: ForwardedPort)
  fun portRemoved(session: ClientAppSession, port: ForwardedPort)
  fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?)
  fun descriptionChanged(session: ClientAppSession, port: ForwardedPort, oldDescription: String?, newDescription: String?)
  fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?)
  fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?)
  fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?)
  fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String)
  fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState)
}
