package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rdclient.client.ThinClientAppSession

fun frontendSession(name: String): ThinClientAppSession = object : ThinClientAppSession {
  override val protocol = IProtocol(name)
  override val clientId = ClientId("frontend-$name")
  override val projectSessions = emptyList<ClientProjectSession>()
}
