// Stands in for the host platform: margins and validation results of the remote UI builder.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.ValidationStates

object BeMarginsBuilder {
  fun margin(left: Int, top: Int, right: Int, bottom: Int): BeMargin = BeMargin(left, top, right, bottom)
}

/** What a validation rule says of a value: an error with [message] unless [states] says otherwise. */
class ValidationCheckResult(val message: String? = null, val states: ValidationStates = ValidationStates.validationError)
