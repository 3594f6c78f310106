package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAttributes
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterDirectForwardedPorts
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterReverseForwardedPorts
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ForwardedPortsFilterTest {
  private val presentation = PortPresentation("port")
  private val global = ForwardedPortImpl.create(5000, emptySet(), object : PortConfiguration.TcpForwarding {
    override val type = PortType.TCP
  }, presentation)
  private val direct = ForwardedPortImpl.create(8080, emptySet(), PerClientTcpForwardingConfigurationImpl(PortAttributes(9090)), presentation)
  private val reverse = ForwardedPortImpl.create(3000, emptySet(), PerClientTcpReversedForwardingConfigurationImpl(PortAttributes(4000)), presentation)
  private val exposed = ForwardedPortImpl.create(8000, emptySet(), object : PortConfiguration.UrlExposure {
    override val exposedUrl = "http://localhost:8000"
  }, presentation)
  private val ports = listOf(global, direct, reverse, exposed)

  @Test
  fun `ports are selected by direction and by the port number on each side`() {
    assertEquals(listOf(global, direct), ports.filterDirectForwardedPorts())
    assertEquals(listOf(reverse), ports.filterReverseForwardedPorts())
    assertEquals(listOf(direct), ForwardedPortsFilter.filterBackendForwardedPorts(ports, 8080))
    assertEquals(listOf(reverse), ForwardedPortsFilter.filterBackendForwardedPorts(ports, 4000))
    assertEquals(listOf(direct), ForwardedPortsFilter.filterFrontendForwardedPorts(ports, 9090))
    assertEquals(listOf(reverse), ForwardedPortsFilter.filterFrontendForwardedPorts(ports, 3000))
    assertEquals(emptyList<Any>(), ForwardedPortsFilter.filterBackendForwardedPorts(ports, 8000))
  }
}
