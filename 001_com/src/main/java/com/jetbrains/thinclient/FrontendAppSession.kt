package com.jetbrains.thinclient

import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rdclient.client.ThinClientAppSession

/** The frontend's session with its backend, once connected. */
val frontendAppSessionOrNull: ThinClientAppSession?
  get() = ClientSessionsManager.getInstance().getSessions(ClientKind.REMOTE).firstNotNullOfOrNull { it as? ThinClientAppSession }
