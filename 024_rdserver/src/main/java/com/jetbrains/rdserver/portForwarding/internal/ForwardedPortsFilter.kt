/*
 * Narrows lists of forwarded ports by direction and by port number. Direct ports are those whose
 * configuration is global or per-client direct, while reversed ports are per-client reversed. The
 * public entry points pick one of the private predicate filters by PortDirectionType, or join two
 * of them to collect every port tied to a single number. Whenever PortForwardingManagerImpl.marker
 * is non-null, the three direction-based entry points return their input unfiltered.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

internal object ForwardedPortsFilter {
  private val logger = Logger.getInstance(ForwardedPortsFilter::class.java)

  fun List<ForwardedPort>.filterPortsByDirection(direction: PortDirectionType): List<ForwardedPort> {
    // Any non-null marker skips filtering entirely, so the receiver list itself comes back rather
    // than a filtered copy.
    if (PortForwardingManagerImpl.marker != null) return this

    return when (direction) {
      PortDirectionType.DIRECT -> filterDirectForwardedPorts()
      PortDirectionType.REVERSED -> filterReverseForwardedPorts()
    }
  }

  fun List<ForwardedPort>.filterDirectForwardedPorts(): List<ForwardedPort> {
    return filter { it.configuration.isGlobalForwardedPort() || it.configuration.isPerClientDirectForwardedPort() }
  }

  fun List<ForwardedPort>.filterReverseForwardedPorts(): List<ForwardedPort> {
    return filter { it.configuration.isPerClientReversedForwardedPort() }
  }

  /**
   * This uses the same marker bypass as filterPortsByDirection. Otherwise only ports of the chosen
   * direction whose targetPortNumber equals the argument remain.
   */
  fun filterForwardedPortsByTargetPortNumber(
    ports: List<ForwardedPort>,
    portDirectionType: PortDirectionType,
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    if (PortForwardingManagerImpl.marker != null) return ports

    return when (portDirectionType) {
      PortDirectionType.DIRECT -> ports.filterDirectPortsByTargetPortNumber(targetPortNumber)
      PortDirectionType.REVERSED -> ports.filterReversePortsByTargetPortNumber(targetPortNumber)
    }
  }

  /**
   * This mirrors filterForwardedPortsByTargetPortNumber but matches counterpartPortNumber instead.
   */
  fun filterForwardedPortsByCounterpartPortNumber(
    ports: List<ForwardedPort>,
    portDirectionType: PortDirectionType,
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    if (PortForwardingManagerImpl.marker != null) return ports

    return when (portDirectionType) {
      PortDirectionType.DIRECT -> ports.filterDirectPortsByCounterpartPortNumber(counterpartPortNumber)
      PortDirectionType.REVERSED -> ports.filterReversePortsByCounterpartPortNumber(counterpartPortNumber)
    }
  }

  /**
   * There is no marker check here. For 8080 the result lists direct ports targeting 8080 first,
   * then reversed ports whose counterpart is 8080, joined with + without removing duplicates.
   */
  fun filterBackendForwardedPorts(ports: List<ForwardedPort>, portNumber: Int): List<ForwardedPort> {
    return ports.filterDirectPortsByTargetPortNumber(portNumber) + ports.filterReversePortsByCounterpartPortNumber(portNumber)
  }

  /**
   * This is the mirror of filterBackendForwardedPorts. Direct ports are matched on the counterpart
   * number and reversed ports on the target number, in that order.
   */
  fun filterFrontendForwardedPorts(ports: List<ForwardedPort>, portNumber: Int): List<ForwardedPort> {
    return ports.filterDirectPortsByCounterpartPortNumber(portNumber) + ports.filterReversePortsByTargetPortNumber(portNumber)
  }

  /**
   * The direction test is the same as in filterDirectForwardedPorts, combined with an exact target
   * match. An empty input gives an empty list.
   */
  private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(targetPortNumber: Int): List<ForwardedPort> {
    return filter { (it.configuration.isGlobalForwardedPort() || it.configuration.isPerClientDirectForwardedPort()) && it.targetPortNumber == targetPortNumber }
  }

  private fun List<ForwardedPort>.filterDirectPortsByCounterpartPortNumber(counterpartPortNumber: Int): List<ForwardedPort> {
    return filter { (it.configuration.isGlobalForwardedPort() || it.configuration.isPerClientDirectForwardedPort()) && it.counterpartPortNumber == counterpartPortNumber }
  }

  private fun List<ForwardedPort>.filterReversePortsByTargetPortNumber(targetPortNumber: Int): List<ForwardedPort> {
    return filter { it.configuration.isPerClientReversedForwardedPort() && it.targetPortNumber == targetPortNumber }
  }

  private fun List<ForwardedPort>.filterReversePortsByCounterpartPortNumber(counterpartPortNumber: Int): List<ForwardedPort> {
    return filter { it.configuration.isPerClientReversedForwardedPort() && it.counterpartPortNumber == counterpartPortNumber }
  }
}
