package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.BaseState
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

class ConnectionConfigInternalWidgetState : BaseState() {
  var enabled by property(false)
  var pingPanelExpanded by property(true)
  var connectionStatePanelExpanded by property(true)
  var connectionConfigPanelExpanded by property(true)
  var pingDirectDelayMs by property(0L)
  var pingUiDelayMs by property(0L)
  var addedLatencyMs by property(0L)
  var bandwidthLimitKbps by property(0)
}

/**
 * The connection settings that the internal widget edits, and what the connection reports back to it:
 * the measured pings, the transport's speed and the wire's state. Drop requests go to the connection through the signals.
 */
class ConnectionConfigurationWidgetService {
  val state = ConnectionConfigInternalWidgetState()
  val pings = PingKind.entries.associateWith { Property("") }
  val transportSpeed = Property("")
  val wireState = Property("")
  val dropTransportRequests = Signal<Unit>()
  val dropWireRequests = Signal<Unit>()

  fun isAvailable(): Boolean = ApplicationManager.getApplication().isInternal

  fun isEnabled(): Boolean = state.enabled
}
