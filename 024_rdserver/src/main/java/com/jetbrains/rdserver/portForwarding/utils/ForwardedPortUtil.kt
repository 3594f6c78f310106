package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration

object ForwardedPortUtil {
  /** A TCP port that the IDE forwards for its own use, marked by labels; the user's ports carry none. */
  fun isNonUserTcpPort(port: ForwardedPort): Boolean = port.configuration is PortConfiguration.TcpForwarding && port.labels.isNotEmpty()
}
