// Stands in for the host platform: a pane of the project view, a tree whose selected rows give the selected objects.
package com.intellij.ide.projectView.impl

import com.intellij.openapi.Disposable
import com.intellij.openapi.extensions.ProjectExtensionPointName
import com.intellij.openapi.project.Project
import javax.swing.JComponent
import javax.swing.JTree

abstract class AbstractProjectViewPane(val project: Project) : Disposable {
  abstract val tree: JTree

  val selectedUserObjects: List<Any>
    get() = tree.selectionPaths.orEmpty().map { it.lastPathComponent }

  abstract fun createComponent(): JComponent

  override fun dispose() {
  }

  companion object {
    @JvmField
    val EP: ProjectExtensionPointName<AbstractProjectViewPane> = ProjectExtensionPointName("com.intellij.projectViewPane")
  }
}
