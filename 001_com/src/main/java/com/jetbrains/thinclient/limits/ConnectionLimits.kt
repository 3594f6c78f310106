/*
 * Declares send and receive queue, retry and timeout limits and a ping policy, plus internal
 * setters that adjust them.
 */
package com.jetbrains.thinclient.limits

import com.intellij.platform.split.connection.c.c.G
import com.intellij.platform.split.connection.c.c.e
import com.intellij.platform.split.connection.c.c.s
import org.jetbrains.annotations.ApiStatus

interface ConnectionLimits : s {
  val sendQueue: e
  val receiveQueue: e
  val sendRetryPolicy: G
  val receiveRetryPolicy: G
  val sendTimeouts: e
  val receiveTimeouts: e
  /**
   * The latency tracker waits this policy's duration before marking a latency reading as stale.
   */
  val pingPolicy: e

  @ApiStatus.Internal
  fun setRetryInterval(duration: Long)

  @ApiStatus.Internal
  fun setMaxSendQueue(limit: Int)

  @ApiStatus.Internal
  fun setMaxReceiveQueue(limit: Int)

  @ApiStatus.Internal
  fun setIdleTimeout(duration: Long)

  @ApiStatus.Internal
  fun setKeepAliveInterval(duration: Long)
}
