package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service

/** What a client may do; a remote client may write files once that is granted, the local one always. */
class ClientPermissionManager(private val session: ClientAppSession) {
  @Volatile
  var fileWriteAccessGranted: Boolean = false

  fun hasFileWriteAccess(): Boolean = session.isLocal || fileWriteAccessGranted

  companion object {
    fun getInstance(session: ClientProjectSession): ClientPermissionManager = session.appSession.service()
  }
}
