// Stands in for the host platform: the UI builder, laying rows of Swing components and binding them to properties.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.observable.properties.ObservableMutableProperty
import com.intellij.openapi.observable.properties.ObservableProperty
import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.components.JBTextArea
import java.awt.Color
import java.awt.event.ActionEvent
import java.util.Vector
import javax.swing.AbstractButton
import javax.swing.DefaultComboBoxModel
import javax.swing.Icon
import javax.swing.JButton
import javax.swing.JCheckBox
import javax.swing.JTextArea
import javax.swing.ListCellRenderer
import java.awt.FlowLayout
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.ButtonGroup
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JPasswordField
import javax.swing.JTextField
import javax.swing.JToggleButton
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener
import javax.swing.text.JTextComponent

sealed interface Align {
  companion object {
    val FILL: Align = AlignBoth(AlignX.FILL, AlignY.FILL)
  }
}

enum class AlignX : Align { LEFT, CENTER, RIGHT, FILL }

enum class AlignY : Align { TOP, CENTER, BOTTOM, FILL }

data class AlignBoth(val x: AlignX, val y: AlignY) : Align

operator fun AlignX.plus(other: AlignY): Align = AlignBoth(this, other)

enum class BottomGap { NONE, SMALL, MEDIUM }

enum class RightGap { SMALL, COLUMNS }

fun panel(init: Panel.() -> Unit): DialogPanel = DialogPanel().also { Panel(it).init() }

class Panel(private val container: JPanel) {
  fun row(init: Row.() -> Unit): Row = Row().also {
    container.add(it.component)
    it.init()
  }

  fun indent(init: Panel.() -> Unit) {
    val inner = JPanel().apply {
      layout = BoxLayout(this, BoxLayout.Y_AXIS)
      border = BorderFactory.createEmptyBorder(0, 20, 0, 0)
    }
    container.add(inner)
    Panel(inner).init()
  }

  fun row(label: String, init: Row.() -> Unit): Row = row {
    label(label)
    init()
  }

  fun group(title: String, init: Panel.() -> Unit): Row = row {
    val inner = JPanel().apply {
      layout = BoxLayout(this, BoxLayout.Y_AXIS)
      border = BorderFactory.createTitledBorder(title)
    }
    cell(inner)
    Panel(inner).init()
  }

  fun resizableColumn(): Panel = apply { container.putClientProperty("resizableColumn", true) }

  fun align(align: Align): Panel = apply { container.putClientProperty("align", align) }
}

class Row {
  val component = JPanel(FlowLayout(FlowLayout.LEADING))

  fun label(text: String): Cell<JLabel> = cell(JLabel(text))

  fun textField(): Cell<JTextField> = cell(JTextField())

  fun passwordField(): Cell<JPasswordField> = cell(JPasswordField())

  fun expandableTextField(): Cell<JTextField> = cell(JTextField())

  fun <T : JComponent> cell(component: T): Cell<T> = Cell(component, this).also { this.component.add(component) }

  fun <T> segmentedButton(items: Collection<T>, renderer: SegmentedButton.ItemPresentation.(T) -> Unit): SegmentedButton<T> =
    SegmentedButton(items, renderer).also { component.add(it.component) }

  fun bottomGap(gap: BottomGap): Row = apply {
    component.border = BorderFactory.createEmptyBorder(0, 0, if (gap == BottomGap.NONE) 0 else 4 * gap.ordinal, 0)
  }

  fun visibleIf(predicate: ObservableProperty<Boolean>): Row = apply {
    component.isVisible = predicate.get()
    predicate.afterChange { component.isVisible = it }
  }

  fun visible(isVisible: Boolean): Row = apply { component.isVisible = isVisible }

  fun comment(text: String): Cell<JLabel> = label(text).applyToComponent { foreground = Color.GRAY }

  fun text(text: String): Cell<JLabel> = label(text)

  fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))

  fun textArea(): Cell<JBTextArea> = cell(JBTextArea())

  fun checkBox(text: String): Cell<JCheckBox> = cell(JCheckBox(text))

  fun button(text: String, actionListener: (ActionEvent) -> Unit): Cell<JButton> =
    cell(JButton(text)).applyToComponent { addActionListener(actionListener) }

  fun <T> comboBox(items: Collection<T>, renderer: ListCellRenderer<in T?>? = null): Cell<ComboBox<T>> =
    cell(ComboBox(DefaultComboBoxModel(Vector(items)))).applyToComponent { if (renderer != null) this.renderer = renderer }

  fun panel(init: Panel.() -> Unit): Panel {
    val inner = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
    component.add(inner)
    return Panel(inner).apply(init)
  }
}

class Cell<T : JComponent>(val component: T, private val row: Row) {
  fun widthGroup(group: String): Cell<T> = apply { component.putClientProperty("widthGroup", group) }

  fun align(align: Align): Cell<T> = apply { component.putClientProperty("align", align) }

  fun comment(text: String): Cell<T> = apply { row.component.add(JLabel(text)) }

  fun applyToComponent(task: T.() -> Unit): Cell<T> = apply { component.task() }

  fun gap(rightGap: RightGap): Cell<T> = apply { component.putClientProperty("rightGap", rightGap) }

  fun resizableColumn(): Cell<T> = apply { component.putClientProperty("resizableColumn", true) }

  fun enabledIf(predicate: ObservableProperty<Boolean>): Cell<T> = apply {
    component.isEnabled = predicate.get()
    predicate.afterChange { component.isEnabled = it }
  }

  fun visibleIf(predicate: ObservableProperty<Boolean>): Cell<T> = apply {
    component.isVisible = predicate.get()
    predicate.afterChange { component.isVisible = it }
  }
}

fun <T : JTextArea> Cell<T>.rows(rows: Int): Cell<T> = apply { component.rows = rows }

fun <T : AbstractButton> Cell<T>.bindSelected(getter: () -> Boolean, setter: (Boolean) -> Unit): Cell<T> = apply {
  component.isSelected = getter()
  component.addItemListener { setter(component.isSelected) }
}

fun <T : JTextComponent> Cell<T>.bindText(property: ObservableMutableProperty<String>): Cell<T> = apply {
  component.text = property.get()
  var updating = false
  property.afterChange {
    if (!updating && component.text != it) component.text = it
  }
  component.document.addDocumentListener(object : DocumentListener {
    override fun insertUpdate(e: DocumentEvent) = changed()
    override fun removeUpdate(e: DocumentEvent) = changed()
    override fun changedUpdate(e: DocumentEvent) = changed()

    private fun changed() {
      updating = true
      try {
        property.set(component.text)
      }
      finally {
        updating = false
      }
    }
  })
}

class SegmentedButton<T>(items: Collection<T>, renderer: ItemPresentation.(T) -> Unit) {
  class ItemPresentation {
    var text: String? = null
  }

  val component = JPanel(FlowLayout(FlowLayout.LEADING, 0, 0))
  private val buttons = items.associateWith { JToggleButton(ItemPresentation().apply { renderer(it) }.text) }

  init {
    val group = ButtonGroup()
    buttons.values.forEach {
      group.add(it)
      component.add(it)
    }
  }

  fun bind(property: ObservableMutableProperty<T>): SegmentedButton<T> = apply {
    buttons[property.get()]?.isSelected = true
    property.afterChange { buttons[it]?.isSelected = true }
    buttons.forEach { (item, button) -> button.addActionListener { property.set(item) } }
  }
}
