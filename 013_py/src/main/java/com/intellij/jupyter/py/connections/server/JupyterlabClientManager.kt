package com.intellij.jupyter.py.connections.server

import com.intellij.jupyter.core.jupyter.connections.JupyterConnectionParameters
import com.intellij.jupyter.core.jupyter.connections.client.JupyterClientManager
import com.intellij.jupyter.core.jupyter.connections.client.JupyterKernelId
import com.intellij.jupyter.core.jupyter.connections.client.JupyterSessionId
import com.intellij.jupyter.core.jupyter.connections.client.status.JupyterConnectionStatus
import com.intellij.jupyter.core.jupyter.connections.execution.JupyterKernelCommunicationClient
import com.intellij.jupyter.core.jupyter.connections.execution.message.JupyterMessage
import com.intellij.jupyter.core.jupyter.connections.filecontentsapi.CachingFileContentsApi
import com.intellij.jupyter.core.jupyter.connections.fus.JupyterConnectionsCollector
import com.intellij.jupyter.core.jupyter.connections.http.HttpSession
import com.intellij.jupyter.core.jupyter.connections.session.JupyterSessionData
import com.intellij.jupyter.core.jupyter.connections.session.SessionStartupOptions
import com.intellij.jupyter.core.jupyter.nbformat.JupyterKernelSpec
import com.intellij.openapi.util.Version
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.net.URLEncoder
import java.net.http.WebSocket
import java.util.concurrent.CompletionStage

/** The client of a server's REST API (/api, kernel specs, sessions, kernels) and of its kernels' WebSocket channels. */
class JupyterlabClientManager(private val connectionParameters: JupyterConnectionParameters) : JupyterClientManager {
  private val http = HttpSession(connectionParameters.url ?: error("No URL for ${connectionParameters.configId}"), connectionParameters.authParams)

  @Volatile
  private var status: JupyterConnectionStatus = JupyterConnectionStatus.NotStarted

  @Volatile
  private var kernelSpecs: Pair<String?, List<JupyterKernelSpec>>? = null

  override val fileContentsApi: CachingFileContentsApi = CachingFileContentsApi(http)

  override val cachedConnectionStatus: JupyterConnectionStatus get() = status

  override suspend fun connect(force: Boolean): JupyterConnectionStatus {
    if (!force && status is JupyterConnectionStatus.Success) return status
    status = try {
      val version = http.execute(HttpSession.Request("GET", "api"))?.jsonObject?.string("version")
      updateKernels()
      JupyterConnectionStatus.Success(version?.let(Version::parseVersion))
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Exception) {
      JupyterConnectionStatus.Failed(e)
    }
    JupyterConnectionsCollector.logClientConnect(status, connectionParameters)
    return status
  }

  override fun getDefaultKernel(): JupyterKernelSpec? = kernelSpecs?.let { (default, specs) -> specs.firstOrNull { it.name == default } }

  override fun getKernels(): List<JupyterKernelSpec>? = kernelSpecs?.second

  override fun getKernelSpec(kernelName: String): JupyterKernelSpec =
    getKernels()?.firstOrNull { it.name == kernelName } ?: throw IllegalArgumentException("No kernel spec $kernelName on the server")

  override suspend fun updateKernels() {
    val answer = http.execute(HttpSession.Request("GET", "api/kernelspecs"))!!.jsonObject
    val specs = (answer["kernelspecs"] as JsonObject).values.map { entry ->
      val spec = entry.jsonObject["spec"]?.jsonObject
      val name = entry.jsonObject.string("name")!!
      JupyterKernelSpec(name, spec?.string("display_name") ?: name, spec?.string("language"))
    }
    kernelSpecs = answer.string("default") to specs
  }

  override suspend fun listSessionsAsync(context: HttpSession.Request.Context): List<JupyterSessionData> =
    (http.execute(HttpSession.Request("GET", "api/sessions", context = context)) as JsonArray).map { sessionData(it) }

  override suspend fun createSessionData(kernelName: String, startupOptions: SessionStartupOptions): JupyterSessionData {
    val path = startupOptions.notebookPath.joinToString("/")
    val body = buildJsonObject {
      put("path", path)
      put("name", startupOptions.notebookPath.fileName.toString())
      put("type", "notebook")
      putJsonObject("kernel") { put("name", kernelName) }
    }
    return sessionData(http.execute(HttpSession.Request("POST", "api/sessions", body))!!)
  }

  override suspend fun deleteSession(sessionId: JupyterSessionId) {
    http.execute(HttpSession.Request("DELETE", "api/sessions/${sessionId.id}"))
  }

  override suspend fun interrupt(kernelId: JupyterKernelId) {
    http.execute(HttpSession.Request("POST", "api/kernels/${kernelId.id}/interrupt"))
  }

  override fun createWebSocketClientForKernel(
    kernelId: JupyterKernelId,
    sessionId: String,
    onMessage: (msg: JupyterMessage) -> Unit,
    onClose: (code: Int, message: String, external: Boolean) -> Unit,
  ): JupyterKernelCommunicationClient {
    var closedByUs = false
    val listener = object : WebSocket.Listener {
      private val text = StringBuilder()

      override fun onText(webSocket: WebSocket, data: CharSequence, last: Boolean): CompletionStage<*>? {
        text.append(data)
        if (last) {
          onMessage(message(Json.parseToJsonElement(text.toString()).jsonObject))
          text.setLength(0)
        }
        webSocket.request(1)
        return null
      }

      override fun onClose(webSocket: WebSocket, statusCode: Int, reason: String): CompletionStage<*>? {
        onClose(statusCode, reason, !closedByUs)
        return null
      }
    }
    val socket = http.openWebSocket("api/kernels/${kernelId.id}/channels?session_id=${URLEncoder.encode(sessionId, Charsets.UTF_8)}", listener)
    return object : JupyterKernelCommunicationClient {
      override fun sendMessage(message: JupyterMessage) {
        val json = buildJsonObject {
          put("header", message.header)
          put("parent_header", message.parentHeader)
          put("metadata", message.metadata)
          put("content", message.content)
          put("channel", message.channel)
          putJsonArray("buffers") {}
        }
        synchronized(socket) { socket.sendText(json.toString(), true).join() }
      }

      override fun dispose() {
        closedByUs = true
        socket.sendClose(WebSocket.NORMAL_CLOSURE, "")
      }
    }
  }

  private fun sessionData(json: JsonElement): JupyterSessionData {
    val session = json.jsonObject
    return JupyterSessionData(JupyterSessionId(session.string("id")!!),
                              JupyterKernelId(session["kernel"]!!.jsonObject.string("id")!!),
                              session.string("path")!!)
  }

  private fun message(json: JsonObject): JupyterMessage {
    fun part(key: String) = json[key] as? JsonObject ?: JsonObject(emptyMap())
    return JupyterMessage(part("header"), part("parent_header"), part("metadata"), part("content"), json.string("channel") ?: "shell")
  }

  private fun JsonObject.string(key: String): String? = get(key)?.jsonPrimitive?.contentOrNull
}
