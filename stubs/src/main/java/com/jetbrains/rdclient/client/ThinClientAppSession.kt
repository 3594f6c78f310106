// Stands in for the host platform: a frontend's session with its backend, over one protocol.
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol

interface ThinClientAppSession : ClientAppSession {
  val protocol: IProtocol
}

fun ThinClientAppSession.getProtocol(): IProtocol = protocol
