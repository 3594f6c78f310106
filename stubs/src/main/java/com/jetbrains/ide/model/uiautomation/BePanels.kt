// Stands in for the host platform: the remote UI model's panels, check boxes, buttons and layout settings.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

enum class ControlVisibility { Visible, Hidden }

enum class BeFontStyle { MONOSPACE }

enum class BeScrollbarPolicy { VERTICAL }

enum class BeSizingType { Fit, Fill }

class BeCheckBox(text: String, val checked: IProperty<Boolean?>) : BeControl() {
  val text = Property(text)
}

/** A button that runs [action] on the backend when the client presses it. */
class BeButton(text: String, val action: () -> Unit) : BeControl() {
  val text = Property(text)
}

class BeScrollablePanel(val content: BeControl, val scrollbarPolicy: BeScrollbarPolicy) : BeControl()

class BeCollapsiblePanel(val content: BeControl, val title: String, expanded: Boolean) : BeControl() {
  val isExpanded = Property(expanded)
}

/** A grid laid out in rows of cells, each cell sized to fit its control or to fill the row. */
class BeSpanGrid(val id: String) : BeControl() {
  class Cell(val control: BeControl, val width: BeSizingType, val height: BeSizingType?)

  val rows = ArrayList<MutableList<Cell>>()
}
