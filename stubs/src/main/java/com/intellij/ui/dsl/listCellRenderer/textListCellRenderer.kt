// Stands in for the host platform: a list cell renderer that shows a text taken from each item.
package com.intellij.ui.dsl.listCellRenderer

import javax.swing.DefaultListCellRenderer
import javax.swing.ListCellRenderer

fun <T> textListCellRenderer(textExtractor: (T) -> String?): ListCellRenderer<T> {
  val delegate = DefaultListCellRenderer()
  return ListCellRenderer { list, value, index, selected, focused ->
    @Suppress("UNCHECKED_CAST")
    delegate.getListCellRendererComponent(list as javax.swing.JList<Any?>, textExtractor(value) ?: "", index, selected, focused)
  }
}
