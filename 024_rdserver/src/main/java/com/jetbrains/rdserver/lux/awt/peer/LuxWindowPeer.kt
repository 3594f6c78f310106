package com.jetbrains.rdserver.lux.awt.peer

import java.awt.Cursor
import java.awt.Window

/** The peer of a window that a client draws: it sends the window's cursor to the client. */
class LuxWindowPeer(private val window: Window) {
  @Volatile
  var sentCursor: Cursor? = null
    private set

  /** Sends the window's current cursor now rather than with the next drawing. */
  fun updateCursorImmediately() {
    sentCursor = window.cursor
  }
}
