package com.jetbrains.thinclient.connection

import com.intellij.openapi.diagnostic.logger
import com.jetbrains.thinclient.limits.ReconnectSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.TimeSource

private val LOG = logger<ReconnectLoop>()

/** While a reconnection to [info] lasts (until the caller's job or [scope] ends), logs after each retry delay how long it has run. */
internal suspend fun watchReconnection(info: ConnectionInfo, scope: CoroutineScope) {
  val start = TimeSource.Monotonic.markNow()
  while (scope.isActive) {
    delay(ReconnectSettings.instance.retryDelay.value)
    LOG.info("Still reconnecting to ${info.uri} after ${start.elapsedNow().inWholeSeconds} s")
  }
}
