// Stands in for the host platform: the environment of a project that lives in a Docker container.
package com.intellij.docker.ijent

import com.intellij.docker.agent.DockerContainer
import com.intellij.platform.eel.EelDescriptor

class DockerEelDescriptor(val machine: DockerEelMachine) : EelDescriptor

class DockerEelMachine(private val container: DockerContainer) {
  suspend fun computeContainer(): DockerContainer = container
}
