// Stands in for the host platform: a settings controller that keeps application and project settings in a storage service.
package com.jetbrains.rd.platform.codeWithMe.settings

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.DelegatedSettingsController
import java.util.concurrent.ConcurrentHashMap

abstract class RdSettingsController(private val project: Project?) : DelegatedSettingsController {
  protected val componentManager: ComponentManager
    get() = project ?: ApplicationManager.getApplication()

  protected abstract val storageService: RdSettingsStorageService

  abstract fun createProjectController(project: Project): DelegatedSettingsController

  override fun getItem(key: String): String? = storageService.values[key]

  override fun setItem(key: String, value: String?) {
    if (value == null) storageService.values.remove(key) else storageService.values[key] = value
  }
}

abstract class RdSettingsStorageService {
  val values: MutableMap<String, String> = ConcurrentHashMap()
}
