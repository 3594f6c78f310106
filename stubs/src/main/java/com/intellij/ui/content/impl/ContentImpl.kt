// Stands in for the host platform: one content of a tool window, a component with a display name.
package com.intellij.ui.content.impl

import com.intellij.ui.content.Content
import javax.swing.JComponent

class ContentImpl(override val component: JComponent, override val displayName: String?, val isPinnable: Boolean) : Content {
  var isCloseable: Boolean = true
}
