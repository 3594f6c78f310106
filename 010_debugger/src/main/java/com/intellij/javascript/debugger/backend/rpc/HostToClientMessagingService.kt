package com.intellij.javascript.debugger.backend.rpc

import com.intellij.codeWithMe.ClientId
import com.intellij.javascript.debugger.common.rpc.messaging.ClientCommandHandler
import com.intellij.javascript.debugger.common.rpc.messaging.HostCommand
import com.intellij.openapi.components.Service

@Service(Service.Level.PROJECT)
class HostToClientMessagingService {
  suspend fun sendRequestToClient(clientId: ClientId, request: HostCommand.Request): HostCommand.Response {
    val handler = ClientCommandHandler.EP_NAME.extensionList.firstOrNull { it.servesClient(clientId) }
                  ?: return when (request) {
                    is HostCommand.LaunchBrowserSession -> HostCommand.LaunchBrowserSession.Error.Failed("No connection to client $clientId")
                    is HostCommand.TerminateBrowserSession -> HostCommand.TerminateBrowserSession.Error("No connection to client $clientId")
                  }
    return handler.handle(clientId, request)
  }
}
