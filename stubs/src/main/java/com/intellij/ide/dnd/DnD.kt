// Stands in for the host platform: drag and drop between components: a source gives what is dragged, a target takes the drop.
package com.intellij.ide.dnd

import java.awt.Point
import java.awt.datatransfer.Transferable
import java.awt.dnd.DragSourceDropEvent
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent

enum class DnDAction { MOVE, COPY }

open class DnDDragStartBean(val attachedObject: Any)

/** One drag: what is dragged, by which action, and the point it is over in the target's component. */
class DnDEvent(val action: DnDAction, val attachedObject: Any?) {
  var point: Point? = null
  var isDropPossible: Boolean = false
}

interface DnDSource {
  fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean

  fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean?

  fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
  }
}

interface DnDTarget {
  /** Sets whether the event may drop here. */
  fun update(event: DnDEvent): Boolean

  fun drop(event: DnDEvent)
}

/** A target that also takes what is dragged in from outside the IDE: such a drag attaches its [EventInfo]. */
interface DnDNativeTarget : DnDTarget {
  class EventInfo(val transferable: Transferable)
}

/** The sources and targets registered for components; a drag starts at a source's component and drops on a target's. */
class DnDManager {
  private val sources = ConcurrentHashMap<JComponent, DnDSource>()
  private val targets = ConcurrentHashMap<JComponent, DnDTarget>()

  fun registerSource(source: DnDSource, component: JComponent) {
    sources[component] = source
  }

  fun registerTarget(target: DnDTarget, component: JComponent) {
    targets[component] = target
  }

  fun startDrag(component: JComponent, action: DnDAction, origin: Point): DnDEvent? {
    val source = sources[component] ?: return null
    if (!source.canStartDragging(action, origin)) return null
    val bean = source.startDragging(action, origin) ?: return null
    return DnDEvent(action, bean.attachedObject)
  }

  /** Drops at [point] of [component] if its target takes the event there; answers whether it dropped. */
  fun drop(event: DnDEvent, component: JComponent, point: Point): Boolean {
    val target = targets[component] ?: return false
    event.point = point
    event.isDropPossible = false
    target.update(event)
    if (!event.isDropPossible) return false
    target.drop(event)
    return true
  }

  companion object {
    private val instance = DnDManager()

    @JvmStatic
    fun getInstance(): DnDManager = instance
  }
}
