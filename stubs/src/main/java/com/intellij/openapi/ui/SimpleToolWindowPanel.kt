// Stands in for the host platform: a tool-window panel holding one content component.
package com.intellij.openapi.ui

import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel

open class SimpleToolWindowPanel(val vertical: Boolean) : JPanel(BorderLayout()) {
  var content: JComponent? = null
    set(value) {
      field?.let { remove(it) }
      field = value
      value?.let { add(it, BorderLayout.CENTER) }
    }
}
