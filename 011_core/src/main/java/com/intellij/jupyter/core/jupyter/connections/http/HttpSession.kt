package com.intellij.jupyter.core.jupyter.connections.http

import com.intellij.jupyter.core.jupyter.connections.auth.JupyterAuthParams
import kotlinx.coroutines.future.await
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.Json
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.net.http.WebSocket
import java.net.http.WebSocketHandshakeException
import java.time.Duration
import java.util.concurrent.CompletionException

/** The HTTP connection to one server: its REST requests and its WebSockets, each with the server's credentials. */
class HttpSession(baseUrl: String, private val authParams: JupyterAuthParams?) {
  private val baseUri = URI.create(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
  private val client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build()

  class Request(val method: String, val path: String, val body: JsonElement? = null, val context: Context = Context()) {
    class Context(val timeout: Duration = Duration.ofSeconds(30))
  }

  /** The parsed JSON answer, or null for an empty one; an error status throws. */
  suspend fun execute(request: Request): JsonElement? {
    val builder = HttpRequest.newBuilder(baseUri.resolve(request.path)).timeout(request.context.timeout)
      .method(request.method, request.body?.let { HttpRequest.BodyPublishers.ofString(it.toString()) } ?: HttpRequest.BodyPublishers.noBody())
    if (request.body != null) builder.header("Content-Type", "application/json")
    authParams?.headers()?.forEach(builder::header)
    val response = client.sendAsync(builder.build(), HttpResponse.BodyHandlers.ofString()).await()
    if (response.statusCode() >= 400) throw JupyterRestClientErrorResponseException(response.statusCode(), response.body())
    return response.body().takeIf { it.isNotBlank() }?.let(Json::parseToJsonElement)
  }

  fun openWebSocket(path: String, listener: WebSocket.Listener): WebSocket {
    val uri = URI.create(baseUri.resolve(path).toString().replaceFirst("http", "ws"))
    val builder = client.newWebSocketBuilder()
    authParams?.headers()?.forEach(builder::header)
    try {
      return builder.buildAsync(uri, listener).join()
    }
    catch (e: CompletionException) {
      val handshake = e.cause as? WebSocketHandshakeException ?: throw e
      throw JupyterRestClientErrorResponseException(handshake.response.statusCode(), handshake.response.body()?.toString() ?: "")
    }
  }
}
