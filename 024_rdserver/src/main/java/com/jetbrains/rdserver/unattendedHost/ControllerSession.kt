package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager

/** The session of the client that controls the backend: the first remote client connected. */
fun Application.getControllerSessionOrNull(): ClientAppSession? =
  ClientSessionsManager.getInstance().getSessions(ClientKind.REMOTE).firstOrNull()

val Application.controllerSession: ClientAppSession
  get() = checkNotNull(getControllerSessionOrNull()) { "No client controls the backend" }
