// Stands in for the host platform: the contents of a tool window.
package com.intellij.ui.content

import java.util.concurrent.CopyOnWriteArrayList

class ContentManager {
  val contents: MutableList<Content> = CopyOnWriteArrayList()

  fun addContent(content: Content) {
    contents += content
  }
}

interface Content {
  val component: javax.swing.JComponent
}
