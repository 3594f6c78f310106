package com.jetbrains.thinclient.connection

import com.intellij.openapi.components.service
import java.util.Locale

/** What the client tells the backend about itself when it asks for a session. */
data class SessionSettings(val clientName: String, val locale: String)

class SessionSettingsProvider {
  fun settings(): SessionSettings =
    SessionSettings(System.getProperty("user.name").replace(' ', '_'), Locale.getDefault().toLanguageTag())

  companion object {
    fun getInstance(): SessionSettingsProvider = service()
  }
}
