package com.intellij.clouds.docker.gateway.eel

import com.intellij.docker.DockerMainCoroutineScopeHolder
import com.intellij.docker.agent.DockerContainer
import com.intellij.docker.ijent.DockerEelDescriptor
import com.intellij.docker.ijent.DockerEelMachine
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.eel.provider.EelProvider
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DevcontainerProjectCloseListenerTest {
  @Test
  fun `closing a project stops only a devcontainer marked to stop after shutdown`() {
    val devcontainer = DockerContainer("dev", mapOf("devcontainer.local_folder" to "/src"))
    val keptDevcontainer = DockerContainer("kept", mapOf("devcontainer.local_folder" to "/src", "devcontainer.shutdownAction" to "none"))
    val plainContainer = DockerContainer("plain", emptyMap())
    val manager = ProjectManager.getInstance()
    val containers = listOf(devcontainer, keptDevcontainer, plainContainer).associateBy { manager.loadAndOpenProject("/work/${it.id}") }
    EelProvider.EP_NAME.point.registerExtension(object : EelProvider {
      override fun getEelDescriptor(project: Project) = containers[project]?.let { DockerEelDescriptor(DockerEelMachine(it)) }
    })

    for (project in containers.keys + manager.loadAndOpenProject("/work/local")) {
      assertTrue(manager.closeAndDispose(project))
    }
    runBlocking { DockerMainCoroutineScopeHolder.getInstance().coroutineScope.coroutineContext.job.children.toList().joinAll() }

    assertFalse(devcontainer.isRunning)
    assertTrue(keptDevcontainer.isRunning)
    assertTrue(plainContainer.isRunning)
  }
}
