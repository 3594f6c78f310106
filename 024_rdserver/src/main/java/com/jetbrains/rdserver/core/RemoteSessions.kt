package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CopyOnWriteArrayList

interface RemoteClientSessionListener {
  fun beforeProjectSessionInitialized(lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl)
  fun projectSessionOpened(lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl) {}
}

open class RemoteAppSessionImpl(override val clientId: ClientId) : ClientAppSession {
  val protocol = IProtocol(clientId.value)
  override val projectSessions = CopyOnWriteArrayList<ClientProjectSession>()
}

open class RemoteProjectSessionImpl(override val project: Project, override val appSession: RemoteAppSessionImpl) : ClientProjectSession {
  override val clientId: ClientId get() = appSession.clientId

  init {
    appSession.projectSessions.add(this)
  }

  /** Creates the client's project services ahead of use: no per-client project service is registered in this program. */
  fun preloadServices(scope: CoroutineScope) = Unit
}
