// Stands in for the host platform: opens settings dialogs; with no UI here, it keeps what it was asked to show.
package com.intellij.openapi.options

import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

class ShowSettingsUtil {
  val shown = CopyOnWriteArrayList<Configurable>()

  fun editConfigurable(project: Project?, configurable: Configurable): Boolean = shown.add(configurable)

  fun showSettingsDialog(project: Project?, vararg groups: ConfigurableGroup) {
    groups.forEach { shown.addAll(it.configurables) }
  }

  companion object {
    private val instance = ShowSettingsUtil()

    @JvmStatic
    fun getInstance(): ShowSettingsUtil = instance
  }
}
