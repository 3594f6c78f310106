// Stands in for the host platform: the remote UI model's tree grids (a fake root line holding the lines) and behavior wrappers.
package com.jetbrains.ide.model.uiautomation

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableList

enum class BeScrollSettings { NONE, AUTOSCROLL_TO_SELECTION }

class BeTreeGridLine(val content: BeControl?) : BeControl() {
  val children = ViewableList<BeTreeGridLine>()
  val isSelected = Property(false)
}

class BeTreeGrid : BeControl() {
  class Configuration {
    val autoScroll = Property(BeScrollSettings.NONE)
  }

  val fakeRoot = BeTreeGridLine(null)
  val configuration = Configuration()
}

/** A control with the client-side behaviors added to it: shortcuts and a double click, each signalled back. */
class BeBehaviorControl(val content: BeControl) : BeControl() {
  val shortcuts = ViewableList<Pair<ShortcutSet, Signal<Unit>>>()
  val doubleClick = Signal<Unit>()
}
