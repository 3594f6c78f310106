// Stands in for the host platform: a container made from a devcontainer configuration, known by its labels.
package com.intellij.docker.agent.devcontainers

import com.intellij.docker.agent.DockerContainer

private const val LOCAL_FOLDER_LABEL = "devcontainer.local_folder"
private const val SHUTDOWN_ACTION_LABEL = "devcontainer.shutdownAction"

class Devcontainer private constructor(private val container: DockerContainer) {
  /** The configuration's shutdownAction: "none", "stopContainer" (the default) or "stopCompose". */
  val shutdownAction: String get() = container.labels[SHUTDOWN_ACTION_LABEL] ?: "stopContainer"

  suspend fun stop() = container.stop()

  companion object {
    fun asDevcontainer(container: DockerContainer): Devcontainer? =
      if (LOCAL_FOLDER_LABEL in container.labels) Devcontainer(container) else null
  }
}

fun shouldStopAfterShutdown(devcontainer: Devcontainer): Boolean = devcontainer.shutdownAction != "none"
