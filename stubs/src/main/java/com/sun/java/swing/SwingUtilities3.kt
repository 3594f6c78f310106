// Stands in for the host platform: the runtime's Swing helper for a window's vsync request (the runtime's own class is not exported to the program).
package com.sun.java.swing

import java.awt.Container
import javax.swing.JComponent
import javax.swing.RootPaneContainer

object SwingUtilities3 {
  private const val VSYNC_REQUESTED = "swingx.vsyncRequested"

  @JvmStatic
  fun isVsyncRequested(rootContainer: Container): Boolean =
    ((rootContainer as? RootPaneContainer)?.rootPane as JComponent?)?.getClientProperty(VSYNC_REQUESTED) == true

  @JvmStatic
  fun setVsyncRequested(rootContainer: Container, isRequested: Boolean) {
    (rootContainer as? RootPaneContainer)?.rootPane?.putClientProperty(VSYNC_REQUESTED, isRequested)
  }
}
