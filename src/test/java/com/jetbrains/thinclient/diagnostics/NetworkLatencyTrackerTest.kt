package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.rd.util.launchBackground
import com.jetbrains.rd.platform.codeWithMe.unattendedHost.metrics.MetricsStatus
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.limits.ReconnectSettings
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class NetworkLatencyTrackerTest {
  @Test
  fun `latency turns stale after the keep-alive interval and negative latency means no connection`() = runBlocking {
    ReconnectSettings.limits.setKeepAliveInterval(50)
    val lifetime = LifetimeDefinition()
    val tracker = NetworkLatencyTracker(lifetime)
    val stale = CompletableDeferred<ThinClientNetworkLatency>()
    tracker.networkLatency.advise(lifetime) { if (it is ThinClientNetworkLatency.NoValueFromGateway) stale.complete(it) }

    tracker.reportNetworkLatency(42)
    assertEquals(ThinClientNetworkLatency.Connected(42), tracker.networkLatency.value)
    assertEquals(ThinClientNetworkLatency.NoValueFromGateway(42), withTimeout(5000) { stale.await() })

    tracker.reportNetworkLatency(7)
    tracker.reportNetworkLatency(-1)
    lifetime.launchBackground {}.join()
    Thread.sleep(150)
    assertEquals(ThinClientNetworkLatency.NoConnectionToHost, tracker.networkLatency.value)
    lifetime.terminate()
    Unit
  }

  @Test
  fun `each ping state maps to its metrics status`() {
    assertEquals(
      listOf(MetricsStatus.NORMAL, MetricsStatus.WARNING, MetricsStatus.DANGER),
      listOf(PingStatus.Companion.Status.Normal, PingStatus.Companion.Status.Warning, PingStatus.Companion.Status.Danger).map { it.toMetricStatus() }
    )
  }
}
