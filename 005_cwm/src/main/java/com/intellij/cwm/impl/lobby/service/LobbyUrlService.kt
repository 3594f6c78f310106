package com.intellij.cwm.impl.lobby.service

import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.net.URI
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage

/** Stands in for the lobby server: the session's URL is built from the configured server address and host instance. */
class LobbyUrlService {
  @Volatile
  private var serverUrl: String? = null
  @Volatile
  private var hostInstance: Int = 0

  fun configure(serverUrl: String, hostInstance: Int) {
    this.serverUrl = serverUrl
    this.hostInstance = hostInstance
  }

  fun obtainUrl(): CompletionStage<URL> = CompletableFuture.supplyAsync {
    val server = serverUrl
                 ?: (service<CodeWithMeSystemSettings>().currentConfig.value as? LobbyServerConfiguration.Public)?.url?.serverURL
                 ?: error("No lobby server is configured")
    URI("${server.trimEnd('/')}/session/$hostInstance").toURL()
  }

  companion object {
    fun getInstance(project: Project): LobbyUrlService = project.service()
  }
}
