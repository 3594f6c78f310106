// Stands in for the host platform: a text field with a browse button that picks a path into it.
package com.intellij.openapi.ui

import com.intellij.openapi.fileChooser.FileChooserDescriptor
import com.intellij.openapi.project.Project
import java.awt.BorderLayout
import javax.swing.JButton
import javax.swing.JFileChooser
import javax.swing.JPanel
import javax.swing.JTextField

class TextFieldWithBrowseButton : JPanel(BorderLayout()) {
  val textField: JTextField = JTextField()
  val button: JButton = JButton("...")

  init {
    add(textField, BorderLayout.CENTER)
    add(button, BorderLayout.EAST)
  }

  var text: String
    get() = textField.text
    set(value) {
      textField.text = value
    }

  fun addBrowseFolderListener(project: Project?, descriptor: FileChooserDescriptor, accessor: TextComponentAccessor<in JTextField>) {
    button.addActionListener {
      val chooser = JFileChooser(text)
      chooser.fileSelectionMode = if (descriptor.chooseFolders) JFileChooser.DIRECTORIES_ONLY else JFileChooser.FILES_ONLY
      if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) accessor.setText(textField, chooser.selectedFile.path)
    }
  }
}

interface TextComponentAccessor<T> {
  fun getText(component: T): String

  fun setText(component: T, text: String)

  companion object {
    @JvmField
    val TEXT_FIELD_WHOLE_TEXT: TextComponentAccessor<JTextField> = object : TextComponentAccessor<JTextField> {
      override fun getText(component: JTextField): String = component.text

      override fun setText(component: JTextField, text: String) {
        component.text = text
      }
    }
  }
}
