// Stands in for the host platform: a container of the Docker engine, with its labels and whether it runs.
package com.intellij.docker.agent

class DockerContainer(val id: String, val labels: Map<String, String>) {
  @Volatile
  var isRunning: Boolean = true
    private set

  suspend fun stop() {
    isRunning = false
  }
}
