package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigIntProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.reflect.KMutableProperty0
import kotlin.time.DurationUnit

/** The widget's view of the service: editable settings written through to its state, and the connection's reports. */
open class ConnectionConfigInternalWidgetModel(lifetime: Lifetime, private val service: ConnectionConfigurationWidgetService) {
  val componentState: ConnectionConfigInternalWidgetState = service.state

  val enabledProperty: IProperty<Boolean?> = Property(componentState.enabled)

  val delayPingDirectProperty = durationProperty(lifetime, PingKind.DIRECT.description, componentState::pingDirectDelayMs)
  val delayPingUiProperty = durationProperty(lifetime, PingKind.UI.description, componentState::pingUiDelayMs)

  val pingsDirectProperty: IProperty<String> = Property("")
  val pingUiProperty: IProperty<String> = Property("")
  val transportSpeedStateProperty: IProperty<String> = Property("")
  val wireConnectionStateProperty: IProperty<String> = Property("")

  open val connectionConfigProperties: List<ConnectionConfigProperty<*>> = listOf(
    durationProperty(lifetime, "Added latency", componentState::addedLatencyMs),
    ConnectionConfigIntProperty("Bandwidth limit", componentState.bandwidthLimitKbps.toString(), "KB/s").also { property ->
      property.subscribeOnChange(lifetime) { value -> value?.let { componentState.bandwidthLimitKbps = it } }
    },
  )

  init {
    enabledProperty.advise(lifetime) { componentState.enabled = it ?: false }
  }

  fun subscribeOnProxyState(lifetime: Lifetime) {
    service.pings.getValue(PingKind.DIRECT).advise(lifetime) { pingsDirectProperty.set(it) }
    service.pings.getValue(PingKind.UI).advise(lifetime) { pingUiProperty.set(it) }
    service.transportSpeed.advise(lifetime) { transportSpeedStateProperty.set(it) }
  }

  fun startWireStatsUpdater(lifetime: Lifetime) {
    service.wireState.advise(lifetime) { wireConnectionStateProperty.set(it) }
  }

  fun resetConfiguration() {
    (listOf(delayPingDirectProperty, delayPingUiProperty) + connectionConfigProperties).forEach { it.reset() }
  }

  private fun durationProperty(lifetime: Lifetime, name: String, stored: KMutableProperty0<Long>) =
    ConnectionConfigDurationProperty(name, stored.get().toString(), DurationUnit.MILLISECONDS).also { property ->
      property.subscribeOnChange(lifetime) { entry -> entry.toDuration()?.let { stored.set(it.inWholeMilliseconds) } }
    }

  companion object {
    val durationUnitValues: List<DurationUnit> = listOf(DurationUnit.MILLISECONDS, DurationUnit.SECONDS, DurationUnit.MINUTES)
  }
}
