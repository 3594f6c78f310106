// Stands in for the host platform: builds span grids, panels, check boxes, bound labels and combo boxes, and sets sizes.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeCheckBox
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlSizeCustom
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeScrollablePanel
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.BeSpanGrid
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView

class SpanGridBuilder(private val grid: BeSpanGrid) {
  fun newRowChild(width: BeSizingType, height: BeSizingType, init: () -> BeControl) {
    grid.rows.add(mutableListOf(BeSpanGrid.Cell(init(), width, height)))
  }

  fun existingRowChild(width: BeSizingType, init: () -> BeControl) {
    grid.rows.last().add(BeSpanGrid.Cell(init(), width, null))
  }
}

fun verticalGrid(id: String, init: SpanGridBuilder.() -> Unit): BeSpanGrid = BeSpanGrid(id).also { SpanGridBuilder(it).init() }

fun scrollablePanel(scrollbarPolicy: BeScrollbarPolicy, content: () -> BeControl): BeScrollablePanel =
  BeScrollablePanel(content(), scrollbarPolicy)

fun checkbox(text: String, checked: IProperty<Boolean?>, lifetime: Lifetime): BeCheckBox = BeCheckBox(text, checked)

/** A label that shows [text]'s value while [lifetime] lasts. */
fun label(text: IPropertyView<String>, lifetime: Lifetime): BeLabel = BeLabel(text.value).also { label ->
  text.advise(lifetime) { label.text.set(it) }
}

/** A combo box of [items] shown by [presentation], kept in step with [selected] both ways. */
fun <T> combobox(selected: IProperty<T>, lifetime: Lifetime, items: List<T>, presentation: (T) -> BeControl): BeComboBox =
  BeComboBox().apply {
    this.items.addAll(items.map(presentation))
    selected.advise(lifetime) { selectedIndex.set(items.indexOf(it)) }
    selectedIndex.change.advise(lifetime) { index -> items.getOrNull(index)?.let { selected.set(it) } }
  }

fun BeLabel.withCustomTextStyle(style: BeFontStyle): BeLabel = apply { fontStyle.set(style) }

fun <T : BeControl> T.withMargin(left: Int, top: Int, right: Int, bottom: Int): T = withMargin(BeMargin(left, top, right, bottom))

fun <T : BeControl> T.withMinSize(width: Int = -1, height: Int = -1): T = apply { minSize.set(BeControlSizeCustom(width, height)) }

fun <T : BeControl> T.withMaxSize(width: Int = -1, height: Int = -1): T = apply { maxSize.set(BeControlSizeCustom(width, height)) }
