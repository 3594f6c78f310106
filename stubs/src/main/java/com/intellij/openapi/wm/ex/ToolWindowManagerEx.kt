// Stands in for the host platform: the extended tool-window manager of a project.
package com.intellij.openapi.wm.ex

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindowManager

open class ToolWindowManagerEx internal constructor() : ToolWindowManager() {
  companion object {
    @JvmStatic
    fun getInstanceEx(project: Project): ToolWindowManagerEx = forProject(project)
  }
}
