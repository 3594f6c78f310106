/*
 * Stops the Docker dev container behind a closed project, when its settings ask for that, in a
 * launched coroutine.
 */
package com.intellij.clouds.docker.gateway.eel

import com.intellij.docker.DockerMainCoroutineScopeHolder
import com.intellij.docker.agent.devcontainers.Devcontainer
import com.intellij.docker.agent.devcontainers.shouldStopAfterShutdown
import com.intellij.docker.ijent.DockerEelDescriptor
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectCloseListener
import com.intellij.platform.eel.provider.EelProviderUtil

internal class DevcontainerProjectCloseListener : ProjectCloseListener {
  override fun projectClosed(project: Project) {
    val eelDescriptor = EelProviderUtil.getEelDescriptor(project)
    if (eelDescriptor is DockerEelDescriptor) {
      // Launched, not run inline, so projectClosed returns without waiting on the container lookup
      // or stop.
      DockerMainCoroutineScopeHolder.getInstance().launch {
        val container = eelDescriptor.machine.computeContainer()
        // A container that is not a dev container ends the coroutine with nothing stopped.
        val devcontainer = Devcontainer.asDevcontainer(container) ?: return@launch
        if (shouldStopAfterShutdown(devcontainer)) {
          devcontainer.stop()
        }
      }
    }
  }
}
