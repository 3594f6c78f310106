// Stands in for the host platform: a one-line editor of a command line.
package com.intellij.ui

import com.intellij.ui.components.JBTextField
import java.awt.BorderLayout
import javax.swing.JPanel

class RawCommandLineEditor : JPanel(BorderLayout()) {
  val editorField: JBTextField = JBTextField()

  init {
    add(editorField, BorderLayout.CENTER)
  }

  var text: String
    get() = editorField.text
    set(value) {
      editorField.text = value
    }
}
