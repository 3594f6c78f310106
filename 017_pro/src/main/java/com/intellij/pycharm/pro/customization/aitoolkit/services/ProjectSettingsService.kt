package com.intellij.pycharm.pro.customization.aitoolkit.services

import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project

/** Per-project state of the debugger-plugin advertisement, kept in the project's properties. */
@Service(Service.Level.PROJECT)
class ProjectSettingsService(private val project: Project) {
  private val properties get() = PropertiesComponent.getInstance(project)

  var importsOfInterestPresent: Boolean
    get() = properties.getBoolean(IMPORTS_OF_INTEREST)
    set(value) = properties.setValue(IMPORTS_OF_INTEREST, value)

  /** A project is of interest once its code imports one of the packages of interest. */
  val isAiProject: Boolean get() = importsOfInterestPresent

  var isToolWindowVisible: Boolean
    get() = properties.getValue(TOOL_WINDOW_VISIBLE)?.toBoolean() ?: true
    set(value) = properties.setValue(TOOL_WINDOW_VISIBLE, value)

  private companion object {
    const val IMPORTS_OF_INTEREST = "aitoolkit.importsOfInterestPresent"
    const val TOOL_WINDOW_VISIBLE = "aitoolkit.toolWindowVisible"
  }
}
