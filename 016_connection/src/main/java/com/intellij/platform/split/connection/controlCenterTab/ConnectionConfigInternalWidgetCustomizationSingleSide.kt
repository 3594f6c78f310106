package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime

/** A tab of the control center's connection widget, shown on one side of the connection. */
interface ConnectionConfigInternalWidgetCustomizationSingleSide {
  fun isAvailable(project: Project): Boolean

  fun getControl(lifetime: Lifetime, project: Project): BeControl

  companion object {
    val EP_NAME: ExtensionPointName<ConnectionConfigInternalWidgetCustomizationSingleSide> =
      ExtensionPointName("com.intellij.connectionConfigInternalWidgetCustomization")
  }
}
