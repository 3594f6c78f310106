// Stands in for the host platform: the IDE's toolkit, whose focus peer holds the window that has the focus.
package com.intellij.platform.impl.toolkit

import java.awt.Window

class IdeToolkit private constructor() {
  class KeyboardFocusManagerPeer {
    @Volatile
    private var focusedWindow: Window? = null

    fun setCurrentFocusedWindow(window: Window?) {
      focusedWindow = window
    }

    fun getCurrentFocusedWindow(): Window? = focusedWindow
  }

  private val focusPeer = KeyboardFocusManagerPeer()

  fun getKeyboardFocusManagerPeer(): KeyboardFocusManagerPeer = focusPeer

  companion object {
    private val instance = IdeToolkit()

    @JvmStatic
    fun getInstance(): IdeToolkit = instance
  }
}
