package com.intellij.ml.inline.completion.impl.diagnostic.ui.completions.info

import com.intellij.openapi.Disposable
import java.awt.BorderLayout
import javax.swing.JPanel

class MLCompletionContextPanel(val disposable: Disposable) {
  data class FileListItem(val path: String, val text: String) {
    override fun toString(): String = path
  }

  val contextPanel = JPanel(BorderLayout())
}

internal fun refreshFileListView(panel: MLCompletionContextPanel) {
  panel.contextPanel.revalidate()
  panel.contextPanel.repaint()
}
