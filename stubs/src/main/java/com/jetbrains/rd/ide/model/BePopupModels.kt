// Stands in for the host platform: the protocol model of a popup shown on a client, and where to show it.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

enum class BeComponentAnchor { TOP_LEFT, TOP_RIGHT, CENTER, BOTTOM_LEFT, BOTTOM_RIGHT }

data class BeEditorAnchor(val lineNumber: Int, val columnNumber: Int, val leanForward: Boolean)

data class BePopupRelativePoint(val id: UIElementId, val componentAnchor: BeComponentAnchor, val popupAnchor: BeComponentAnchor)

sealed class BePopupPositionContext
class BePopupPositionActiveWindowContext(val projectId: RdProjectId) : BePopupPositionContext()
class BePopupPositionComponentContext(val relativePoint: BePopupRelativePoint) : BePopupPositionContext()
class BePopupPositionDataContextContext : BePopupPositionContext()
class BePopupPositionEditorAnchorContext(val anchor: BeEditorAnchor, val textControlId: String, val position: BePopupPosition? = null) : BePopupPositionContext()
class BePopupPositionEditorContext(val textControlId: String, val position: BePopupPosition? = null) : BePopupPositionContext()
class BePopupPositionEditorGutterContext(val lineNumber: Int, val textControlId: String, val position: BePopupPosition?) : BePopupPositionContext()
class BePopupPositionFocusContext : BePopupPositionContext()
class BePopupPositionScreenPointContext(val x: Int, val y: Int) : BePopupPositionContext()

/** A popup as the client shows it: bound while the client has it, its result, and its size changes. */
open class BeAbstractPopup(val context: BePopupPositionContext?) {
  @Volatile
  var isBound: Boolean = false
  val result = Property<DialogResult?>(null)
  val dataId = OptProperty<Int>()
  val loaded = Signal<Unit>()
  val resize = Signal<BeControlSize>()
}
