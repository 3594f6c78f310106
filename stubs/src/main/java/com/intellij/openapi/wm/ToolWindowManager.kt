// Stands in for the host platform: a project's tool windows, registered and unregistered by id.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ex.ToolWindowManagerEx
import com.intellij.openapi.wm.impl.ToolWindowImpl
import java.util.concurrent.ConcurrentHashMap

open class ToolWindowManager internal constructor() {
  private val windows = ConcurrentHashMap<String, ToolWindowImpl>()

  fun registerToolWindow(id: String, builder: ToolWindowImpl.() -> Unit): ToolWindowImpl = ToolWindowImpl(id).apply(builder).also { windows[id] = it }

  fun getToolWindow(id: String): ToolWindowImpl? = windows[id]

  fun unregisterToolWindow(id: String) {
    windows.remove(id)
  }

  companion object {
    private val managers = ConcurrentHashMap<Project, ToolWindowManagerEx>()

    @JvmStatic
    fun getInstance(project: Project): ToolWindowManager = ToolWindowManagerEx.getInstanceEx(project)

    internal fun forProject(project: Project): ToolWindowManagerEx = managers.computeIfAbsent(project) { ToolWindowManagerEx() }
  }
}
