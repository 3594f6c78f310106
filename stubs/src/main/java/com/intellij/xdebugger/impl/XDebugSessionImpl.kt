// Stands in for the host platform: a debug session of a project, found by its id once its process is set.
package com.intellij.xdebugger.impl

import com.intellij.openapi.project.Project
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSession
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class XDebugSessionImpl(override val project: Project) : XDebugSession {
  val id: XDebugSessionId = XDebugSessionId(UUID.randomUUID().toString())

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
