package com.intellij.cwm.plugin.options

import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.util.registry.Registry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URL

/** The lobby configuration: disabled by the registry key `cwm.lobby.disabled`, else the public lobby at the stored URL. */
class CodeWithMeSystemSettings {
  private val config = MutableStateFlow(readConfiguration())
  val currentConfig: StateFlow<LobbyServerConfiguration> = config

  fun setLobbyUrlToPropertiesComponent(url: URL) {
    PropertiesComponent.getInstance().setValue(LOBBY_URL_KEY, url.toString())
    config.value = readConfiguration()
  }

  private fun readConfiguration(): LobbyServerConfiguration =
    if (Registry.`is`(LOBBY_DISABLED_KEY)) LobbyServerConfiguration.Disabled
    else LobbyServerConfiguration.Public(LobbyServerUrl(PropertiesComponent.getInstance().getValue(LOBBY_URL_KEY) ?: DEFAULT_LOBBY_URL, true))

  companion object {
    const val DEFAULT_LOBBY_URL: String = "https://lobby.invalid"
    const val LOBBY_URL_KEY: String = "cwm.lobby.url"
    const val LOBBY_DISABLED_KEY: String = "cwm.lobby.disabled"
  }
}
