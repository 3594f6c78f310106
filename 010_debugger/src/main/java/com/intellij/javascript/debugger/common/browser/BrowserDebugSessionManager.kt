package com.intellij.javascript.debugger.common.browser

import com.intellij.openapi.project.Project
import com.intellij.xdebugger.impl.XDebugSessionId
import java.util.UUID

/** Launches and stops the browser sessions of debug sessions on the machine it runs on. */
interface BrowserDebugSessionManager {
  suspend fun launchSession(project: Project, sessionId: XDebugSessionId, browserId: UUID, url: String?): Result<CdpTransport>

  suspend fun stopSession(sessionId: XDebugSessionId)
}
