// Stands in for the host platform: runs requests after a delay on a timer thread until its parent is disposed.
package com.intellij.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.util.Disposer
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

open class Alarm(parentDisposable: Disposable) : Disposable {
  private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "Alarm").apply { isDaemon = true } }

  init {
    Disposer.register(parentDisposable, this)
  }

  val isDisposed: Boolean get() = executor.isShutdown

  fun addRequest(request: Runnable, delayMillis: Int) {
    if (!isDisposed) executor.schedule(request, delayMillis.toLong(), TimeUnit.MILLISECONDS)
  }

  fun addRequest(request: Runnable, delayMillis: Int, modalityState: ModalityState) {
    if (!isDisposed) executor.schedule(request, delayMillis.toLong(), TimeUnit.MILLISECONDS)
  }

  override fun dispose() {
    executor.shutdownNow()
  }
}
