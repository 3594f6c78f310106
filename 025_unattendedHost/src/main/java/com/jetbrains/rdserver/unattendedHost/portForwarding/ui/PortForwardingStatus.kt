package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.icons.AllIcons
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/** Where forwarding a port in the control center's table stands. */
sealed class PortForwardingStatus {
  object Success : PortForwardingStatus()

  object Pending : PortForwardingStatus() {
    val defaultIcon: Icon get() = AllIcons.General.BalloonError

    fun getMessage(forwardedPort: ForwardedPort?): String =
      "Waiting for port ${forwardedPort?.targetPortNumber ?: ""} to be forwarded"
  }

  class Error(val reason: String) : PortForwardingStatus()
}

/** A row's status and the icon that shows it. */
class PortForwardingStatusProperty {
  val status = Property<PortForwardingStatus>(PortForwardingStatus.Pending)
  val icon = Property<Icon>(PortForwardingStatus.Pending.defaultIcon)
}

/** The columns of the control center's port-forwarding table. */
enum class PortForwardingBackendControlCenterColumns {
  STATUS,
  TARGET_PORT_PREFIX_TEXT,
  TARGET_PORT_VALUE,
  ARROW_TEXT,
  COUNTERPART_PORT_PREFIX_TEXT,
  COUNTERPART_PORT_VALUE,
  NAME,
}
