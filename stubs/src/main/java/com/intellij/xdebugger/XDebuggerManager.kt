// Stands in for the host platform: a project's debugger manager with its breakpoint manager.
package com.intellij.xdebugger

import com.intellij.openapi.project.Project
import com.intellij.xdebugger.breakpoints.XBreakpointManager
import java.util.concurrent.ConcurrentHashMap

class XDebuggerManager private constructor() {
  val breakpointManager: XBreakpointManager = XBreakpointManager()

  companion object {
    private val managers = ConcurrentHashMap<Project, XDebuggerManager>()

    @JvmStatic
    fun getInstance(project: Project): XDebuggerManager = managers.computeIfAbsent(project) { XDebuggerManager() }
  }
}
