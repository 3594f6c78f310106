// Stands in for the host platform: whether the new UI is on, stored, or overridden for one remote-development session.
package com.intellij.ui

object ExperimentalUI {
  @Volatile
  private var stored: Boolean = true

  @JvmStatic
  fun isNewUI(): Boolean = NewUiValue.override ?: stored

  @JvmStatic
  fun setNewUI(value: Boolean) {
    stored = value
  }
}

object NewUiValue {
  @Volatile
  internal var override: Boolean? = null

  @JvmStatic
  fun overrideNewUiForOneRemDevSession(value: Boolean) {
    override = value
  }
}
