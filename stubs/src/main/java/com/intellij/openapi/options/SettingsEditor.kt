// Stands in for the host platform: the editor of a settings object, reset from it and applied to it.
package com.intellij.openapi.options

import com.intellij.openapi.Disposable
import javax.swing.JComponent

abstract class SettingsEditor<Settings> : Disposable {
  private var component: JComponent? = null

  protected abstract fun resetEditorFrom(s: Settings)

  protected abstract fun applyEditorTo(s: Settings)

  protected abstract fun createEditor(): JComponent

  fun getComponent(): JComponent = component ?: createEditor().also { component = it }

  fun resetFrom(s: Settings) {
    getComponent()
    resetEditorFrom(s)
  }

  fun applyTo(s: Settings) {
    applyEditorTo(s)
  }

  override fun dispose() {
  }
}
