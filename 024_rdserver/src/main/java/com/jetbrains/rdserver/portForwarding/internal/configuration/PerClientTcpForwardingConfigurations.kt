package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAttributes
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType

data class PerClientTcpForwardingConfigurationImpl(override val attributes: PortAttributes) : PortConfiguration.PerClientTcpForwarding {
  override val type get() = PortType.TCP
  override val direction get() = PortDirectionType.DIRECT
}

data class PerClientTcpReversedForwardingConfigurationImpl(override val attributes: PortAttributes) : PortConfiguration.PerClientTcpForwarding {
  override val type get() = PortType.TCP
  override val direction get() = PortDirectionType.REVERSED
}
