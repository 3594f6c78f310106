// Stands in for the host platform: its runtime's extensions, here font metrics for a given rendering context.
package com.jetbrains

import java.awt.Font
import java.awt.FontMetrics
import java.awt.font.FontRenderContext

object JBR {
  @JvmStatic
  fun getFontMetricsAccessor(): FontMetricsAccessor = FontMetricsAccessor()

  class FontMetricsAccessor {
    fun getMetrics(font: Font, context: FontRenderContext): FontMetrics = object : FontMetrics(font) {
      override fun getFontRenderContext(): FontRenderContext = context
    }

    fun codePointWidth(metrics: FontMetrics, codePoint: Int): Float =
      metrics.font.getStringBounds(String(Character.toChars(codePoint)), metrics.fontRenderContext).width.toFloat()
  }
}
