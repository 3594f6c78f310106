// Stands in for the host platform: a registered tool window with its contents and visibility.
package com.intellij.openapi.wm.impl

import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.ui.content.ContentManager
import javax.swing.Icon

class ToolWindowImpl(private val id: String) : ToolWindow {
  var anchor: ToolWindowAnchor = ToolWindowAnchor.LEFT
  var icon: Icon? = null
  var isShowStripeButton: Boolean = true
  val contentManager: ContentManager = ContentManager()
  var isVisible: Boolean = false
    private set

  override fun getId(): String = id

  fun show() {
    isVisible = true
  }

  fun hide() {
    isVisible = false
  }
}
