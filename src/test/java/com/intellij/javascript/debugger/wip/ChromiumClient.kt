package com.intellij.javascript.debugger.wip

import com.intellij.codeWithMe.ClientId
import com.intellij.javascript.debugger.common.browser.CdpTransport
import com.intellij.javascript.debugger.common.rpc.messaging.ClientCommandHandler
import com.intellij.javascript.debugger.common.rpc.messaging.HostCommand
import com.intellij.javascript.debugger.common.rpc.messaging.HostCommand.LaunchBrowserSession
import com.intellij.javascript.debugger.common.rpc.messaging.HostCommand.TerminateBrowserSession
import com.intellij.xdebugger.impl.XDebugSessionId
import java.net.URI
import java.net.http.HttpClient
import java.net.http.WebSocket
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import java.util.concurrent.CompletionStage
import java.util.concurrent.ConcurrentHashMap
import kotlin.io.path.deleteRecursively
import kotlin.io.path.exists
import kotlin.io.path.readLines
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.future.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/** The client side as the tests need it: launches the browser named by the browser id as a headless Chromium on a loopback debugging port. */
class ChromiumClient(private val browsers: Map<UUID, String>) : ClientCommandHandler {
  class Launched(val process: Process, val profile: Path)

  val sessions: MutableMap<XDebugSessionId, Launched> = ConcurrentHashMap()

  override fun servesClient(clientId: ClientId): Boolean = true

  override suspend fun handle(clientId: ClientId, request: HostCommand.Request): HostCommand.Response = when (request) {
    is LaunchBrowserSession -> try {
      LaunchBrowserSession.Success(launch(request))
    }
    catch (e: Exception) {
      LaunchBrowserSession.Error.Failed("Cannot start the browser: $e")
    }
    is TerminateBrowserSession -> {
      sessions.remove(request.sessionId)?.let { stop(it) }
      TerminateBrowserSession.Success
    }
  }

  @OptIn(kotlin.io.path.ExperimentalPathApi::class)
  private suspend fun launch(request: LaunchBrowserSession): CdpTransport = withContext(Dispatchers.IO) {
    val executable = browsers[request.browserId] ?: error("Unknown browser ${request.browserId}")
    val profile = Files.createTempDirectory("chromium-profile")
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
      sessions[request.sessionId] = launched
      WebSocketTransport.connect(URI("ws://127.0.0.1:$port$path"))
    }
    catch (e: Exception) {
      stop(launched)
      throw e
    }
  }

  @OptIn(kotlin.io.path.ExperimentalPathApi::class)
  private fun stop(launched: Launched) {
    launched.process.toHandle().descendants().forEach { it.destroy() }
    launched.process.destroy()
    launched.process.waitFor()
    launched.profile.deleteRecursively()
  }
}

private class WebSocketTransport(private val socket: WebSocket, private val messages: Channel<String>) : CdpTransport {
  override val incoming: Flow<String> = messages.consumeAsFlow()

  override suspend fun send(message: String) {
    socket.sendText(message, true).await()
  }

  companion object {
    suspend fun connect(uri: URI): CdpTransport {
      val messages = Channel<String>(Channel.UNLIMITED)
      val listener = object : WebSocket.Listener {
        private val text = StringBuilder()

        override fun onText(webSocket: WebSocket, data: CharSequence, last: Boolean): CompletionStage<*>? {
          text.append(data)
          if (last) {
            messages.trySend(text.toString())
            text.setLength(0)
          }
          webSocket.request(1)
          return null
        }

        override fun onClose(webSocket: WebSocket, statusCode: Int, reason: String?): CompletionStage<*>? {
          messages.close()
          return null
        }

        override fun onError(webSocket: WebSocket, error: Throwable) {
          messages.close(error)
        }
      }
      val socket = HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(uri, listener).await()
      return WebSocketTransport(socket, messages)
    }
  }
}
