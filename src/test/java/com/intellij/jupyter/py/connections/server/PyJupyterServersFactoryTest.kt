package com.intellij.jupyter.py.connections.server

import com.intellij.jupyter.NotebookProject
import com.intellij.jupyter.core.executor.JupyterExecutionListener
import com.intellij.jupyter.core.jupyter.connections.JupyterConnectionParameters
import com.intellij.jupyter.core.jupyter.connections.client.JupyterKernelId
import com.intellij.jupyter.core.jupyter.connections.client.JupyterSessionId
import com.intellij.jupyter.core.jupyter.connections.execution.JupyterKernelClient
import com.intellij.jupyter.core.jupyter.connections.execution.core.JupyterNotebookSession
import com.intellij.jupyter.core.jupyter.connections.execution.message.JupyterMessage
import com.intellij.jupyter.core.jupyter.connections.server.JupyterServers
import com.intellij.jupyter.core.jupyter.connections.server.JupyterServersFactory
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.jupyter.core.jupyter.nbformat.JupyterKernelSpec
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PyJupyterServersFactoryTest {
  private fun params(type: String) = JupyterConnectionParameters("servers-$type", type, "http://127.0.0.1:1/", null)

  @Test
  fun `the lab type makes a server, ipykernel has none and other types are not this factory's`() {
    val factory = JupyterServersFactory.EP_NAME.extensionList.single { it is PyJupyterServersFactory }

    assertInstanceOf(JupyterlabServer::class.java, factory.create(params("JUPYTERLAB")))
    assertThrows<IllegalStateException> { factory.create(params("ipykernel")) }
    assertNull(factory.create(params("jupyterlab")))
  }

  @Test
  fun `a deleted session's server is looked up, not made`() {
    val listener = JupyterExecutionListener.EP_NAME.extensionList.single { it is JupyterServerSessionListener }
    val notebooks = NotebookProject()
    val client = object : JupyterKernelClient() {
      override fun sendMessage(message: JupyterMessage) = Unit
      override fun dispose() = Unit
    }
    fun session(params: JupyterConnectionParameters) =
      JupyterNotebookSession(notebooks.project, notebooks.notebook("deleted.ipynb", JupyterManagedServerConfig()), client, params,
                             JupyterKernelSpec("python3", "Python 3", "python"), JupyterKernelId("k"), JupyterSessionId("s"), "deleted.ipynb", { null })
    val servers = JupyterServers.getInstance()
    val running = servers.getOrCreateServer(params("JUPYTERLAB"))

    runBlocking {
      listener.sessionDeleted(session(params("JUPYTERLAB")))
      listener.sessionDeleted(session(params("OTHER")))
    }

    assertSame(running, servers.getCachedServer(params("JUPYTERLAB")))
    assertNull(servers.getCachedServer(params("OTHER")))
  }
}
