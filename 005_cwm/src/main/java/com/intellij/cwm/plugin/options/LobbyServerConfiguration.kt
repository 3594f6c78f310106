package com.intellij.cwm.plugin.options

/** The lobby server that sessions are published through. */
sealed class LobbyServerConfiguration {
  object Loading : LobbyServerConfiguration()

  object Disabled : LobbyServerConfiguration()

  class Public(val url: LobbyServerUrl) : LobbyServerConfiguration()

  class Enterprise(val url: LobbyServerUrl) : LobbyServerConfiguration()
}

class LobbyServerUrl(val serverURL: String, val isEditable: Boolean)
