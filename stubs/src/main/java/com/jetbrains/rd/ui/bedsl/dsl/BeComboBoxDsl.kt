// Stands in for the host platform: builds combo boxes and vertical grids of the remote UI model, and sets borders.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeBorder
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.rd.util.lifetime.Lifetime

/** A combo box of [items] shown by [presentation], [selected] first selected; choosing one on the client calls [onSelected]. */
fun <T> combobox(lifetime: Lifetime, items: List<T>, selected: T, tooltip: String, onSelected: (T) -> Unit, presentation: (T) -> BeControl): BeComboBox =
  BeComboBox().apply {
    this.items.addAll(items.map(presentation))
    this.tooltip.set(tooltip)
    selectedIndex.set(items.indexOf(selected))
    selectedIndex.change.advise(lifetime) { index -> items.getOrNull(index)?.let(onSelected) }
  }

fun <T : BeControl> T.withBorder(border: BeBorder): T = apply { this.border.set(border) }

class VerticalGridBuilder(private val grid: BeGrid) {
  fun row(init: () -> BeControl) {
    grid.items.add(init())
  }
}

fun verticalGrid(init: VerticalGridBuilder.() -> Unit): BeGrid = BeGrid(BeGrid.Orientation.Vertical).also { VerticalGridBuilder(it).init() }
