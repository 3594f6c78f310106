package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.reactive.Property

/** The client's connection to a backend running unattended: its session while one is open. */
class ThinClientUnattendedHostControlHost {
  val session = Property<UnattendedHostSession?>(null)

  companion object {
    fun getInstance(): ThinClientUnattendedHostControlHost = service()
  }
}

class UnattendedHostSession(val model: UnattendedHostModel)

class UnattendedHostModel {
  val session = Property<RemoteControlSession?>(null)
}
