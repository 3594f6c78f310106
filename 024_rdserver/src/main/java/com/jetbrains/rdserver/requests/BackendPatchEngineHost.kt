package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.ide.requests.IRdPatchEngine
import com.jetbrains.rd.ide.requests.RdPatchEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** A client's patch engine and the scope its patch sessions run in. */
class BackendPatchEngineHost(@Suppress("unused") session: ClientAppSession) {
  val scope = CoroutineScope(SupervisorJob())
  val engine: IRdPatchEngine = RdPatchEngine()

  companion object {
    fun getInstance(session: ClientAppSession): BackendPatchEngineHost = session.service()
  }
}

val ClientAppSession.engine: IRdPatchEngine get() = BackendPatchEngineHost.getInstance(this).engine
