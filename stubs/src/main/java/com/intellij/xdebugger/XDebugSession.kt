// Stands in for the host platform: a debug session.
package com.intellij.xdebugger

import com.intellij.execution.ui.ConsoleView
import com.intellij.openapi.project.Project

interface XDebugSession {
  val project: Project
  val consoleView: ConsoleView
}
