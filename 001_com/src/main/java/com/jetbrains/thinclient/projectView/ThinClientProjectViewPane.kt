package com.jetbrains.thinclient.projectView

import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ProjectViewDndModel
import com.jetbrains.codeWithMe.model.projectViewDndModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.frontendAppSessionOrNull
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.JTree
import javax.swing.tree.DefaultTreeModel

/** The project view of the backend's project; drags and drops in its tree run on the backend. */
class ThinClientProjectViewPane(project: Project) : AbstractProjectViewPane(project) {
  /** The pane's link to the backend, from the creation of its component to its disposal; no model without a connected backend. */
  class Binding(val lifetime: LifetimeDefinition, val model: ProjectViewDndModel?)

  val root = ThinClientProjectViewNode(null, project.name, null)
  override val tree = JTree(DefaultTreeModel(root))
  lateinit var binding: Binding
    private set

  override fun createComponent(): JComponent {
    binding = Binding(Lifetime.Eternal.createNested(), frontendAppSessionOrNull?.protocol?.projectViewDndModel)
    DnDManager.getInstance().registerSource(ThinClientDnDSource(this), tree)
    DnDManager.getInstance().registerTarget(ThinClientDnDTarget(this), tree)
    return JScrollPane(tree)
  }

  override fun dispose() {
    if (::binding.isInitialized) binding.lifetime.terminate()
  }
}
