package com.jetbrains.thinclient.projectView.nodes

import com.jetbrains.rd.ide.model.RdDndTargetType
import javax.swing.tree.DefaultMutableTreeNode

/** A node of the backend's project view as the frontend shows it; [id] names it to the backend. */
class ThinClientProjectViewNode(val id: Long?, val name: String, val descriptor: Descriptor?) : DefaultMutableTreeNode() {
  class Descriptor(val dndTargetType: RdDndTargetType)

  override fun toString(): String = name
}
