// Stands in for the host platform: a debug session of a project, found by its id once its process is set.
package com.intellij.xdebugger.impl

import com.intellij.execution.ui.ConsoleView
import com.intellij.execution.ui.ConsoleViewContentType
import com.intellij.openapi.project.Project
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSession
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class XDebugSessionImpl(override val project: Project) : XDebugSession {
  val id: XDebugSessionId = XDebugSessionId(UUID.randomUUID().toString())

  /** The console's text, as printed. */
  val consoleText: StringBuffer = StringBuffer()

  override val consoleView: ConsoleView = ConsoleView { text, _: ConsoleViewContentType -> consoleText.append(text) }

  /** The file and the 0-based line where the process last stopped. */
  @Volatile
  var currentPosition: Pair<String?, Int>? = null
    private set

  fun positionReached(file: String?, line: Int) {
    currentPosition = file to line
  }

  lateinit var debugProcess: XDebugProcess
    private set

  fun init(process: XDebugProcess) {
    debugProcess = process
    sessions[id] = this
  }

  companion object {
    private val sessions = ConcurrentHashMap<XDebugSessionId, XDebugSessionImpl>()

    fun findById(id: XDebugSessionId): XDebugSessionImpl? = sessions[id]
  }
}
