package com.intellij.jupyter.py.connections.managed

import com.intellij.jupyter.core.jupyter.connections.JupyterConnectionParameters
import com.intellij.jupyter.core.jupyter.connections.auth.token.JupyterTokenAuthParams
import com.intellij.jupyter.core.jupyter.connections.exceptions.JupyterStartHandledException
import com.intellij.jupyter.core.jupyter.connections.http.HttpSession
import com.intellij.jupyter.core.jupyter.connections.managed.state.JupyterServerFinished
import com.intellij.jupyter.core.jupyter.connections.managed.state.JupyterServerRunning
import com.intellij.jupyter.core.jupyter.connections.settings.config.JUPYTERLAB_SERVER_TYPE
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.jupyter.core.jupyter.editor.outputs.webOutputs.appBasedApi.scriptLoader.utils.launchBackground
import com.intellij.jupyter.core.jupyter.server.common.JupyterServerExecution
import com.intellij.jupyter.py.stat.JupyterPyFeaturesCollector
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectRootManager
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.util.UUID

/**
 * Starts a Jupyter server (the jupyter_server module, which JupyterLab runs on) with the project's interpreter on a free
 * loopback port with a fresh token, serving the project's folder, with the configuration's arguments and environment.
 */
object PyManagedJupyterServerRunner {
  private val LOG = Logger.getInstance(PyManagedJupyterServerRunner::class.java)
  private const val START_TIMEOUT_MS = 60_000L

  suspend fun startServer(project: Project, file: VirtualFile, settings: JupyterManagedServerConfig): JupyterServerExecution {
    val sdk = ProjectRootManager.getInstance(project).projectSdk ?: throw IOException("No Python interpreter is set for ${project.name}")
    val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
    val token = UUID.randomUUID().toString()
    val command = mutableListOf(sdk.homePath, "-m", "jupyter_server", "--no-browser", "--ip=127.0.0.1", "--port=$port", "--port-retries=0",
                                "--ServerApp.token=$token")
    if (System.getProperty("user.name") == "root") command += "--allow-root"
    command += settings.argv.split(' ').filter { it.isNotBlank() }
    val log = File.createTempFile("jupyter-server", ".log")
    val process = withContext(Dispatchers.IO) {
      ProcessBuilder(command).directory(File(project.basePath ?: file.path).takeIf { it.isDirectory })
        .redirectErrorStream(true).redirectOutput(log)
        .apply { environment().putAll(settings.environmentVariables) }
        .start()
    }
    JupyterPyFeaturesCollector.sdkIsUsedForJupyter(sdk)
    val execution = JupyterServerExecution(process)
    val parameters = JupyterConnectionParameters(settings.id, JUPYTERLAB_SERVER_TYPE, "http://127.0.0.1:$port/", JupyterTokenAuthParams(token))
    launchBackground { awaitServer(process, execution, parameters, log) }
    return execution
  }

  /** Polls the server's API until it answers; the process ending first, or the timeout, fails the connection (logged, handled). */
  private suspend fun awaitServer(process: Process, execution: JupyterServerExecution, parameters: JupyterConnectionParameters, log: File) {
    val http = HttpSession(parameters.url!!, parameters.authParams)
    val deadline = System.currentTimeMillis() + START_TIMEOUT_MS
    while (process.isAlive && System.currentTimeMillis() < deadline) {
      try {
        http.execute(HttpSession.Request("GET", "api"))
        execution.connectionDeferred.complete(parameters)
        execution.changeState(JupyterServerRunning)
        break
      }
      catch (e: CancellationException) {
        throw e
      }
      catch (_: Exception) {
        delay(200)
      }
    }
    if (!execution.connectionDeferred.isCompleted) {
      process.destroy()
      val reason = "The Jupyter server did not start; its output is in $log"
      LOG.warn(reason)
      execution.connectionDeferred.completeExceptionally(JupyterStartHandledException(reason))
    }
    val exitCode = withContext(Dispatchers.IO) { process.waitFor() }
    execution.changeState(JupyterServerFinished(exitCode))
  }
}
