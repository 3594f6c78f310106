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

  open fun unregisterToolWindow(id: String) {
    windows.remove(id)
  }

  var activeToolWindowId: String? = null
    protected set

  open fun isActiveToolWindow(id: String): Boolean = activeToolWindowId == id

  open fun showToolWindow(id: String) {
    getToolWindow(id)?.show()
  }

  open fun hideToolWindow(id: String, hideSide: Boolean) {
    getToolWindow(id)?.hide()
    if (activeToolWindowId == id) activeToolWindowId = null
  }

  companion object {
    private val managers = ConcurrentHashMap<Project, ToolWindowManagerEx>()

    @JvmStatic
    fun getInstance(project: Project): ToolWindowManager = ToolWindowManagerEx.getInstanceEx(project)

    /** The project's registered `ToolWindowManager` service, else a plain one. */
    internal fun forProject(project: Project): ToolWindowManagerEx =
      managers.computeIfAbsent(project) { project.getService(ToolWindowManager::class.java) as? ToolWindowManagerEx ?: ToolWindowManagerEx() }
  }
}
