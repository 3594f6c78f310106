// Stands in for the host platform: the UI settings, here the editor's fractional-metrics hint (off unless the property is set).
package com.intellij.ide.ui

import java.awt.RenderingHints

class UISettings {
  companion object {
    @JvmStatic
    val editorFractionalMetricsHint: Any
      get() = if (System.getProperty("ide.editor.fractional.metrics").toBoolean()) RenderingHints.VALUE_FRACTIONALMETRICS_ON
      else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
  }
}
