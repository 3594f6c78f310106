package com.intellij.javascript.debugger.common.rpc.messaging

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.extensions.ExtensionPointName

/** The client side's end of the backend's requests: each answers the requests of the clients it serves. */
interface ClientCommandHandler {
  fun servesClient(clientId: ClientId): Boolean

  suspend fun handle(clientId: ClientId, request: HostCommand.Request): HostCommand.Response

  companion object {
    @JvmField
    val EP_NAME: ExtensionPointName<ClientCommandHandler> = ExtensionPointName("com.intellij.javascript.debugger.clientCommandHandler")
  }
}
