// Stands in for the host platform: the contents of a tool window.
package com.intellij.ui.content

import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.JPanel

open class ContentManager {
  val contents: MutableList<Content> = CopyOnWriteArrayList()
  private val listeners = CopyOnWriteArrayList<ContentManagerListener>()
  open val component: JComponent = JPanel()
  var selectedContent: Content? = null

  fun addContent(content: Content) {
    contents += content
    if (selectedContent == null) selectedContent = content
    listeners.forEach { it.contentAdded(ContentManagerEvent(content)) }
  }

  fun addContentManagerListener(listener: ContentManagerListener) {
    listeners += listener
  }
}

interface Content {
  val component: javax.swing.JComponent
  val displayName: String?
}

class ContentManagerEvent(val content: Content)

interface ContentManagerListener {
  fun contentAdded(event: ContentManagerEvent) {}
}
