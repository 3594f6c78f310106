package com.intellij.jupyter.py.connections.managed

import com.intellij.internal.statistic.eventLog.FeatureUsageLogger
import com.intellij.jupyter.NotebookProject
import com.intellij.jupyter.core.executor.kernel.session.JupyterNotebookSessionFactory
import com.intellij.jupyter.core.jupyter.connections.execution.core.sendKernelInfoRequestAndWaitReply
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterConfiguredServerConfig
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterPythonStartOption
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.util.Disposer
import com.jetbrains.python.packaging.management.PythonPackageManager
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URI

class JupyterlabNotebookSessionFactoryTest {
  private val factory = ExtensionPointName<JupyterNotebookSessionFactory>("com.intellij.jupyter.core.notebookSessionFactory")
    .extensionList.filterIsInstance<JupyterlabNotebookSessionFactory>().single()

  @Test
  fun `a notebook on a configured server gets a REST session whose kernel answers over the WebSocket`() {
    val notebooks = NotebookProject()
    val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
    val server = ProcessBuilder("/usr/bin/python3", "-m", "jupyter_server", "--no-browser", "--allow-root", "--ip=127.0.0.1", "--port=$port",
                                "--port-retries=0", "--ServerApp.token=secret", "--ServerApp.root_dir=${notebooks.dir}")
      .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
    try {
      val url = "http://127.0.0.1:$port/"
      awaitServer(url)
      val file = notebooks.notebook("remote.ipynb", JupyterConfiguredServerConfig("server-config", "local server", url, "secret"))

      val session = runBlocking { factory.buildSession(notebooks.project, file) }!!
      try {
        assertEquals("python3", session.kernelSpec.name)
        assertEquals("remote.ipynb", session.path)
        assertInstanceOf(JupyterlabKernelClient::class.java, session.kernelClient)
        val info = runBlocking { session.sendKernelInfoRequestAndWaitReply() }.getOrThrow()
        assertEquals("ipython", info["implementation"]!!.jsonPrimitive.content)
        assertTrue(FeatureUsageLogger.events.any { it.eventId == "jupyter.session.connect" && it.data["server_kind"] == "Notebook" })
      }
      finally {
        Disposer.dispose(session)
      }
    }
    finally {
      server.destroy()
    }
  }

  @Test
  fun `a managed server that cannot start leaves the notebook offline`() {
    val notebooks = NotebookProject("/nonexistent/bin/python3")
    PythonPackageManager.forSdk(notebooks.project, notebooks.sdk!!).installedPackages += "jupyterlab"
    val file = notebooks.notebook("offline.ipynb", JupyterManagedServerConfig("lab-config", pythonStartOption = JupyterPythonStartOption.JUPYTERLAB))

    assertNull(runBlocking { factory.buildSession(notebooks.project, file) })
    assertEquals("FAILED", FeatureUsageLogger.events.last { it.eventId == "jupyter.managed.start" }.data["start_result"])
  }

  @Test
  fun `a managed server that exits at start ends the start quietly with no session`() {
    val notebooks = NotebookProject("/usr/bin/python3")
    PythonPackageManager.forSdk(notebooks.project, notebooks.sdk!!).installedPackages += "jupyterlab"
    val config = JupyterManagedServerConfig("exiting-config", argv = "--ServerApp.root_dir=/nonexistent",
                                            pythonStartOption = JupyterPythonStartOption.JUPYTERLAB)

    assertNull(runBlocking { factory.buildSession(notebooks.project, notebooks.notebook("exiting.ipynb", config)) })
  }

  private fun awaitServer(url: String) {
    repeat(100) {
      val answered = runCatching { (URI.create("${url}api").toURL().openConnection() as HttpURLConnection).responseCode == 200 }
      if (answered.getOrDefault(false)) return
      Thread.sleep(200)
    }
    error("The Jupyter server did not start")
  }
}
