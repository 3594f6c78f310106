package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

/** A row whose target port is on the backend (remote) side, or on the client (local) side when [targetIsLocal]. */
abstract class SidedPortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort?, private val targetIsLocal: Boolean)
  : ForwardedPortUiData(lifetime, forwardedPort) {
  override val isReadOnly: Boolean get() = isReadOnlyProperty.value
  override val targetPortPrefix: String get() = if (targetIsLocal) "local" else "remote"
  override val targetPortValueProperty: IProperty<String> get() = if (targetIsLocal) localPortValueProperty else remotePortValueProperty
  override val counterpartPortPrefix: String get() = if (targetIsLocal) "remote" else "local"
  override val counterpartPortValueProperty: IProperty<String> get() = if (targetIsLocal) remotePortValueProperty else localPortValueProperty
  override val portToForwardOrNull: Int? get() = getValidPortNumberOrNull(targetPortValueProperty.value)
  override val preferedServerSocketPortNumberOrNull: Int? get() = getValidPortNumberOrNull(counterpartPortValueProperty.value)

  override fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl =
    if (targetIsLocal) localPortUrl else remotePortTextBox

  override fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl =
    if (targetIsLocal) remotePortTextBox else localPortUrl

  override fun onReset(forwardedPort: ForwardedPort) {
    counterpartPortValueProperty.set(forwardedPort.counterpartPortNumber.toString())
  }
}

/** A backend port that the client reaches on a local port. */
open class ForwardedDirectPortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) : SidedPortUiData(lifetime, forwardedPort, false) {
  override val name: String get() = "direct"
}

/** A backend port published at a URL: the row shows the URL and cannot be edited. */
class ForwardedExposedPortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) : ForwardedDirectPortUiData(lifetime, forwardedPort) {
  override val isReadOnly: Boolean get() = true
  override val name: String get() = "exposed"
  override val preferedServerSocketPortNumberOrNull: Int? get() = null

  override fun onReset(forwardedPort: ForwardedPort) = Unit
}

/** A client port that the backend reaches on a port of its own. */
class ForwardedReversePortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) : SidedPortUiData(lifetime, forwardedPort, true) {
  override val name: String get() = "reverse"
}

object ForwardPortUiDataFactory {
  /** A row for [port], of the kind its configuration says, filled from the port. */
  fun createUiDataFromForwardedPort(lifetime: Lifetime, port: ForwardedPort): ForwardedPortUiData = when {
    port.configuration.isPerClientReversedForwardedPort() -> ForwardedReversePortUiData(lifetime, port)
    port.configuration.isExposedPort() -> ForwardedExposedPortUiData(lifetime, port)
    else -> ForwardedDirectPortUiData(lifetime, port)
  }.also { it.reset() }
}
