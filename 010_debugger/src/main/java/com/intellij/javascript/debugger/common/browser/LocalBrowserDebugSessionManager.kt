package com.intellij.javascript.debugger.common.browser

import com.intellij.ide.browsers.WebBrowserManager
import com.intellij.openapi.project.Project
import com.intellij.xdebugger.impl.XDebugSessionId
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.deleteRecursively
import kotlin.io.path.exists
import kotlin.io.path.readLines
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Launches the browser that the host's browser list names by the id headless, with a fresh profile and a loopback DevTools port,
 * on the page the connection then navigates from (`about:blank`); stopping a session ends the browser and deletes its profile.
 */
@OptIn(ExperimentalPathApi::class)
class LocalBrowserDebugSessionManager : BrowserDebugSessionManager {
  private class Launched(val process: Process, val profile: Path)

  private val sessions = ConcurrentHashMap<XDebugSessionId, Launched>()

  override suspend fun launchSession(project: Project, sessionId: XDebugSessionId, browserId: UUID, url: String?): Result<CdpTransport> =
    runCatching {
      val executable = WebBrowserManager.getInstance().findBrowserById(browserId)?.path ?: error("Unknown browser $browserId")
      launch(sessionId, executable)
    }

  private suspend fun launch(sessionId: XDebugSessionId, executable: String): CdpTransport = withContext(Dispatchers.IO) {
    val profile = Files.createTempDirectory("browser-profile")
    val process = try {
      ProcessBuilder(executable, "--headless", "--no-sandbox", "--disable-gpu", "--disable-quic", "--no-first-run",
                     "--disable-background-networking", "--disable-component-update", "--disable-sync", "--user-data-dir=$profile",
                     "--remote-debugging-address=127.0.0.1", "--remote-debugging-port=0", "about:blank")
        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
    }
    catch (e: Exception) {
      profile.deleteRecursively()
      throw e
    }
    val launched = Launched(process, profile)
    try {
      val portFile = profile.resolve("DevToolsActivePort")
      withTimeout(20_000) {
        while (!portFile.exists() || portFile.readLines().size < 2) {
          check(process.isAlive) { "exited with ${process.exitValue()}" }
          delay(50)
        }
      }
      val (port, path) = portFile.readLines()
      sessions[sessionId] = launched
      WebSocketCdpTransport.connect(URI("ws://127.0.0.1:$port$path"))
    }
    catch (e: Exception) {
      sessions.remove(sessionId)
      stop(launched)
      throw e
    }
  }

  override suspend fun stopSession(sessionId: XDebugSessionId) {
    sessions.remove(sessionId)?.let { withContext(Dispatchers.IO) { stop(it) } }
  }

  private fun stop(launched: Launched) {
    launched.process.toHandle().descendants().forEach { it.destroy() }
    launched.process.destroy()
    launched.process.waitFor()
    launched.profile.deleteRecursively()
  }
}
