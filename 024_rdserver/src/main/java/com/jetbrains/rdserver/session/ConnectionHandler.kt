package com.jetbrains.rdserver.session

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.d.C
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.connection.ConnectionApprover
import com.jetbrains.rdserver.connection.ConnectionState
import java.util.concurrent.CompletableFuture

/** A client that asks to join: its display name and id. */
data class ClientInfo(val name: String, val id: String)

/** Takes the connections that clients open and decides on them. */
interface ConnectionHandler {
  fun handleConnection(lifetime: Lifetime, connection: C, scheduler: EdtScheduler, debugEnabled: Boolean)

  fun askForConfirmationIfNeeded(clientName: String, info: ClientInfo, wire: C, state: CompletableFuture<ConnectionState>)

  fun close(approver: ConnectionApprover)
}

internal object AddressResolver {
  fun logger(): Logger = Logger.getInstance(AddressResolver::class.java)
}
