// Stands in for the host platform: the remote UI model's controls, which hold their state in properties for the client to show.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import javax.swing.Icon

open class BeControl {
  val enabled = Property(true)
  val tooltip = Property("")
  val margin = Property(BeMargin(0, 0, 0, 0))
  val border = Property<BeBorder?>(null)
  val visible = Property(ControlVisibility.Visible)
  val minSize = Property<BeControlSize>(BeControlSizeDefault)
  val maxSize = Property<BeControlSize>(BeControlSizeDefault)
  val preferredSize = Property<BeControlSize>(BeControlSizeDefault)
  val focusable = Property(false)
  val controlId = Property("")
  val dataId = OptProperty<Int>()
}

/** A control that shows text, with the index of its mnemonic character (-1 for none). */
abstract class BeAbstractText : BeControl() {
  val shortcutIndex = Property(-1)
}

data class BeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)

class BeGrid(val orientation: Orientation) : BeControl() {
  enum class Orientation { Horizontal, Vertical }

  val items = ViewableList<BeControl>()
}

class BeLabel(text: String) : BeAbstractText() {
  val text = Property(text)
  val fontStyle = Property<BeFontStyle?>(null)

  /** An empty label, wrapping its text or not. */
  constructor(@Suppress("UNUSED_PARAMETER") wrap: Boolean) : this("")
}

/** Text in parts, each with its style. */
class RichText(val parts: List<Pair<String, com.intellij.ui.SimpleTextAttributes>>)

class BeRichText(text: RichText) : BeAbstractText() {
  val text = Property(text)
}

class BeIcon(icon: Icon) : BeControl() {
  val icon = Property(icon)
}

/** A link that opens [url] on the client, or runs [action] on the backend when clicked. */
class BeLink(text: String, val url: String?, val action: (() -> Unit)?) : BeControl() {
  val text = Property(text)
}

enum class ValidationStates { validationPassed, validationWarning, validationError }

data class ValidationResult(val state: ValidationStates, val message: String? = null)

class BeTextBox(val text: IProperty<String>) : BeControlWithValidationOnProperty()
