package com.jetbrains.thinclient.limits

import com.intellij.platform.split.connection.c.c.G
import com.intellij.platform.split.connection.c.c.e
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class ReconnectSettings {
  private val _retryDelay = MutableStateFlow(1.seconds)
  val retryDelay: StateFlow<Duration> = _retryDelay

  companion object {
    val instance: ReconnectSettings = ReconnectSettings()
    val limits: ConnectionLimits = ReconnectLimits()
  }

  private class ReconnectLimits : ConnectionLimits {
    override val sendQueue = e(1024)
    override val receiveQueue = e(1024)
    override val sendRetryPolicy = G(instance.retryDelay.value)
    override val receiveRetryPolicy = G(instance.retryDelay.value)
    override val sendTimeouts = e(30.seconds)
    override val receiveTimeouts = e(30.seconds)
    override val pingPolicy = e(5.seconds)

    override fun setRetryInterval(duration: Long) {
      sendRetryPolicy.c(duration.milliseconds)
      receiveRetryPolicy.c(duration.milliseconds)
      instance._retryDelay.value = duration.milliseconds
    }

    override fun setMaxSendQueue(limit: Int) = sendQueue.c(limit)

    override fun setMaxReceiveQueue(limit: Int) = receiveQueue.c(limit)

    override fun setIdleTimeout(duration: Long) {
      sendTimeouts.c(duration.milliseconds)
      receiveTimeouts.c(duration.milliseconds)
    }

    override fun setKeepAliveInterval(duration: Long) = pingPolicy.c(duration.milliseconds)
  }
}
