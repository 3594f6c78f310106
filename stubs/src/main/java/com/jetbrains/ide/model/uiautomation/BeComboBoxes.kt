// Stands in for the host platform: the remote UI model's combo boxes, borders and validated controls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

enum class ValidationStyle { Border, InnerBorder }

open class BeControlWithValidationOnProperty : BeControl() {
  val validationResult = Property(ValidationResult(ValidationStates.validationPassed))
  val validationStyle = Property(ValidationStyle.Border)
}

class BeComboBox : BeControlWithValidationOnProperty() {
  val items = ViewableList<BeControl>()
  val selectedIndex = Property(-1)
}

class BeEditorComboBox(val editor: BeControl) : BeControlWithValidationOnProperty() {
  val values = ViewableList<BeControl>()
  val selectedIndex = Property(-1)
}

sealed class BeBorder

class BeEmptyBorder : BeBorder()

data class BeTitledBorder(val title: String, val indent: Int, val margin: BeMargin) : BeBorder()
