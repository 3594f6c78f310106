// Stands in for the host platform: holds components shown elsewhere (on a client), so that they count as showing.
package com.intellij.ide.ui

import com.intellij.openapi.project.Project
import java.util.WeakHashMap
import javax.swing.JComponent
import javax.swing.JPanel

class ShowingContainer private constructor() : JPanel() {
  fun add(component: JComponent) {
    super.add(component)
  }

  fun remove(component: JComponent) {
    super.remove(component)
  }

  companion object {
    private val containers = WeakHashMap<Project?, ShowingContainer>()

    fun getInstance(project: Project?): ShowingContainer = synchronized(containers) { containers.getOrPut(project) { ShowingContainer() } }
  }
}
