package com.jetbrains.thinclient.ui

import com.intellij.openapi.application.ApplicationManager

object DisconnectHelper {
  /** Ends the client at once: it cannot go on without the backend's consent. */
  fun forceDisconnect() {
    ApplicationManager.getApplication().exit(true, true, false)
  }
}
