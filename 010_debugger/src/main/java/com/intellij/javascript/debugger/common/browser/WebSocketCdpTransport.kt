package com.intellij.javascript.debugger.common.browser

import java.net.URI
import java.net.http.HttpClient
import java.net.http.WebSocket
import java.util.concurrent.CompletionStage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.future.await

/** A [CdpTransport] over a browser's DevTools WebSocket. */
internal class WebSocketCdpTransport private constructor(private val socket: WebSocket, private val messages: Channel<String>) : CdpTransport {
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
      return WebSocketCdpTransport(socket, messages)
    }
  }
}
