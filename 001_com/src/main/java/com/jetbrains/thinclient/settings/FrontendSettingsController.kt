/*
 * Binds Rd-based settings control to frontend storage, at both application and project level.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.DelegatedSettingsController
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsController

internal class FrontendSettingsController(project: Project? = null) : RdSettingsController(project) {
  /**
   * Looked up from componentManager on each access rather than cached.
   */
  override val storageService: FrontendSettingsStorageService
    get() = componentManager.service()

  /**
   * Project controllers are again this class, so they use the same storage lookup.
   */
  override fun createProjectController(project: Project): DelegatedSettingsController = FrontendSettingsController(project)
}
