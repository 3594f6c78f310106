package com.jetbrains.thinclient.environment

import com.intellij.openapi.components.service

/** The client's environment: its settings are the `thinclient.*` system properties, read when asked. */
class ThinClientEnvironment {
  fun settings(): ThinClientEnvironmentSettings = ThinClientEnvironmentSettings(System.getProperties())

  companion object {
    val instance: ThinClientEnvironment get() = service()
  }
}

class ThinClientEnvironmentSettings(private val properties: java.util.Properties) {
  fun jitsiUrl(): String = properties.getProperty("thinclient.jitsi.url") ?: DEFAULT_JITSI_URL

  companion object {
    const val DEFAULT_JITSI_URL: String = "https://meet.jit.si"
  }
}
