// Stands in for the host platform: the frontend's drag-and-drop source and target for a project-view pane's tree.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDNativeTarget
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import javax.swing.tree.TreePath

abstract class DnDClientSource(pane: AbstractProjectViewPane) : DnDSource {
  /** The text shown with the dragged object. */
  abstract fun getName(bean: DnDDragStartBean): String?
}

/** Takes a drop on the node under the event's point, when the subclass finds a source and a target and accepts the pair. */
abstract class DnDClientTarget<S : Any, T : Any>(private val pane: AbstractProjectViewPane) : DnDNativeTarget {
  abstract fun getSource(nativeDragEventProcessedRdInfo: Any): S?

  abstract fun getTarget(path: TreePath): T?

  abstract fun isApplicableFor(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType): Boolean

  abstract fun getTargetOrderType(target: T): RdDndTargetType

  abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)

  override fun update(event: DnDEvent): Boolean {
    event.isDropPossible = accepted(event) != null
    return true
  }

  override fun drop(event: DnDEvent) {
    val drop = accepted(event) ?: return
    execute(drop.source, drop.target, drop.orderType, drop.actionType)
  }

  private class Drop<S, T>(val source: S, val target: T, val orderType: RdDndOrderType, val actionType: RdDndActionType)

  private fun accepted(event: DnDEvent): Drop<S, T>? {
    val source = event.attachedObject?.let(::getSource) ?: return null
    val point = event.point ?: return null
    val target = pane.tree.getPathForLocation(point.x, point.y)?.let(::getTarget) ?: return null
    val orderType = when (getTargetOrderType(target)) {
      RdDndTargetType.Default -> RdDndOrderType.None
    }
    val actionType = if (event.action == DnDAction.COPY) RdDndActionType.Copy else RdDndActionType.Move
    if (!isApplicableFor(source, target, orderType, actionType)) return null
    return Drop(source, target, orderType, actionType)
  }
}
