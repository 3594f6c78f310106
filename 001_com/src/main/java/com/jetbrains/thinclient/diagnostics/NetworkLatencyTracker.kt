package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.rd.util.launchBackground
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.limits.ReconnectSettings
import kotlinx.coroutines.delay
import kotlin.time.Duration

internal class NetworkLatencyTracker(connectionLifetime: Lifetime) {
  private val staleStatusCheckLifetimes = SequentialLifetimes(connectionLifetime)

  private val _networkLatency = Property<ThinClientNetworkLatency>(ThinClientNetworkLatency.NotInitialized)
  val networkLatency: IPropertyView<ThinClientNetworkLatency> = _networkLatency

  /**
   * Updates the latency value. A negative `latency` means there is no connection to the host.
   * If this method is not called again within the ping policy interval, the value becomes
   * [ThinClientNetworkLatency.NoValueFromGateway].
   *
   * @param latency measured latency, or a negative value if the connection to the host was lost.
   */
  fun reportNetworkLatency(latency: Int) {
    val definition = staleStatusCheckLifetimes.next()
    if (latency < 0) {
      _networkLatency.value = ThinClientNetworkLatency.NoConnectionToHost
      return
    }
    _networkLatency.value = ThinClientNetworkLatency.Connected(latency)
    definition.launchBackground {
      delay(ReconnectSettings.limits.pingPolicy.c() as Duration)
      _networkLatency.value = ThinClientNetworkLatency.NoValueFromGateway(latency)
    }
  }
}
