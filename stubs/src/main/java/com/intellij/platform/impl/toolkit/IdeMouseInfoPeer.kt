// Stands in for the host platform: keeps where the mouse was last, and over which window.
package com.intellij.platform.impl.toolkit

import java.awt.Point
import java.awt.Window
import java.awt.event.MouseEvent

object IdeMouseInfoPeer {
  @Volatile
  var lastWindow: Window? = null
    private set
  @Volatile
  var lastPoint: Point? = null
    private set

  @JvmStatic
  fun processMouseEvent(event: MouseEvent, window: Window) {
    lastWindow = window
    lastPoint = event.point
  }
}
