package com.jetbrains.rdserver.lux.adapter

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Disposer
import com.jetbrains.rdserver.lux.util.LuxFlushAwareAlarm
import java.awt.Window
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Sends a window's drawing to a client: draw operations are collected until flushed; bound while the client shows the
 * window. Its flush-aware alarm checks that collected drawing gets flushed.
 */
class LuxComponentAdapter(val session: ClientAppSession, val window: Window) {
  val disposable: Disposable = Disposer.newDisposable()
  private val drawOperations = ConcurrentLinkedQueue<Any>()
  @Volatile
  private var bound = false
  private val flushAlarm = LuxFlushAwareAlarm(this)

  fun isBound(): Boolean = bound

  fun drawOperationsCollected(): Int = drawOperations.size

  fun flush() {
    drawOperations.clear()
    flushAlarm.notifyFlush()
  }
}
