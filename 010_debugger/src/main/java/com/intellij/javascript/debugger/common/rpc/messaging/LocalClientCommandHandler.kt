package com.intellij.javascript.debugger.common.rpc.messaging

import com.intellij.codeWithMe.ClientId
import com.intellij.javascript.debugger.common.browser.BrowserDebugSessionManager
import com.intellij.javascript.debugger.common.rpc.messaging.HostCommand.LaunchBrowserSession
import com.intellij.javascript.debugger.common.rpc.messaging.HostCommand.TerminateBrowserSession
import com.intellij.openapi.components.service
import com.intellij.xdebugger.impl.XDebugSessionImpl

/** Serves the local client: launches and terminates browser sessions through the debug session's project's [BrowserDebugSessionManager]. */
class LocalClientCommandHandler : ClientCommandHandler {
  override fun servesClient(clientId: ClientId): Boolean = clientId == ClientId.localId

  override suspend fun handle(clientId: ClientId, request: HostCommand.Request): HostCommand.Response = when (request) {
    is LaunchBrowserSession -> {
      val project = XDebugSessionImpl.findById(request.sessionId)?.project
      if (project == null) LaunchBrowserSession.Error.Failed("No debug session ${request.sessionId.uid}")
      else project.service<BrowserDebugSessionManager>().launchSession(project, request.sessionId, request.browserId, request.url)
        .fold({ LaunchBrowserSession.Success(it) }, { LaunchBrowserSession.Error.Failed("Cannot start the browser: $it") })
    }
    is TerminateBrowserSession -> {
      val project = XDebugSessionImpl.findById(request.sessionId)?.project
      if (project == null) TerminateBrowserSession.Error("No debug session ${request.sessionId.uid}")
      else {
        project.service<BrowserDebugSessionManager>().stopSession(request.sessionId)
        TerminateBrowserSession.Success
      }
    }
  }
}
