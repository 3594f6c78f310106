// Stands in for the host platform: UI helpers, the UI's fractional-metrics hint and running on the UI thread.
package com.intellij.ui

import java.awt.RenderingHints
import javax.swing.SwingUtilities

object AppUIUtil {
  @JvmStatic
  fun getAdjustedFractionalMetricsValue(): Any =
    if (System.getProperty("ide.ui.fractional.metrics").toBoolean()) RenderingHints.VALUE_FRACTIONALMETRICS_ON
    else RenderingHints.VALUE_FRACTIONALMETRICS_OFF

  @JvmStatic
  fun invokeOnEdt(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeLater(runnable)
  }

  /** The application icon: a blank placeholder of the size. */
  @JvmStatic
  fun loadApplicationIcon(context: com.intellij.ui.scale.ScaleContext, size: Int): javax.swing.Icon =
    com.intellij.util.ui.EmptyIcon.create(size)
}
