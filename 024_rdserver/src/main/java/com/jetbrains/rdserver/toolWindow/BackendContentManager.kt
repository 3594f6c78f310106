package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.Disposable
import com.intellij.ui.content.ContentManager
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import javax.swing.JComponent
import javax.swing.JPanel

/** The contents of a client's tool window; they go with the tool window. */
internal class BackendContentManager(val toolWindow: BackendToolWindow) : ContentManager(), Disposable {
  override val component: JComponent = ContentPanel()

  override fun dispose() {
    contents.clear()
    selectedContent = null
  }

  private class ContentPanel : JPanel(), ComponentWithEmptyText {
    private val emptyText = StatusText()

    override fun getEmptyText(): StatusText = emptyText
  }
}
