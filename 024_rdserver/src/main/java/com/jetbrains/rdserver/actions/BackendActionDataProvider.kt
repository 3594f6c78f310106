package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.extensions.ExtensionPointName

/** Adds the backend's context data for an action that a client runs, from the data the client's snapshot holds. */
interface BackendActionDataProvider {
  fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot)

  companion object {
    val EP_NAME = ExtensionPointName<BackendActionDataProvider>("com.jetbrains.rdserver.backendActionDataProvider")
  }
}
