// Stands in for the host platform: the text antialiasing setting, as a rendering hint (greyscale unless the property says otherwise).
package com.intellij.ide.ui

import java.awt.RenderingHints

object AntialiasingType {
  @JvmStatic
  fun getKeyForCurrentScope(inEditor: Boolean): Any =
    when (System.getProperty(if (inEditor) "ide.editor.antialiasing" else "ide.ui.antialiasing", "GREYSCALE")) {
      "OFF" -> RenderingHints.VALUE_TEXT_ANTIALIAS_OFF
      "SUBPIXEL" -> RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB
      else -> RenderingHints.VALUE_TEXT_ANTIALIAS_ON
    }
}
