package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.GraphicsEnvironment
import javax.swing.Timer

private const val DISPLAY_CHECK_INTERVAL_MS = 1000

private fun displays(): List<Any> =
  GraphicsEnvironment.getLocalGraphicsEnvironment().screenDevices.map {
    val configuration = it.defaultConfiguration
    listOf(it.iDstring, configuration.bounds, configuration.defaultTransform.scaleX)
  }

/** Calls [listener] whenever the set of displays, their bounds or their scales change, while [lifetime] lasts. */
fun addDisplayChangeListener(lifetime: Lifetime, listener: () -> Unit) {
  if (GraphicsEnvironment.isHeadless()) return
  var known = displays()
  val timer = Timer(DISPLAY_CHECK_INTERVAL_MS) {
    val current = displays()
    if (current != known) {
      known = current
      listener()
    }
  }
  timer.start()
  lifetime.onTermination { timer.stop() }
}
