package com.intellij.jupyter.core.jupyter.connections.execution.message

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.Instant
import java.util.UUID

/** A message of the Jupyter messaging protocol, on one of the kernel's channels. */
data class JupyterMessage(
  val header: JsonObject,
  val parentHeader: JsonObject,
  val metadata: JsonObject,
  val content: JsonObject,
  val channel: String,
) {
  val msgId: String? get() = header.string("msg_id")
  val msgType: String? get() = header.string("msg_type")
  val parentMsgId: String? get() = parentHeader.string("msg_id")

  companion object {
    private const val PROTOCOL_VERSION = "5.3"
    private val EMPTY = JsonObject(emptyMap())

    fun request(msgType: String, session: String, content: JsonObject = EMPTY, channel: String = "shell"): JupyterMessage {
      val header = buildJsonObject {
        put("msg_id", UUID.randomUUID().toString())
        put("session", session)
        put("username", System.getProperty("user.name"))
        put("date", Instant.now().toString())
        put("msg_type", msgType)
        put("version", PROTOCOL_VERSION)
      }
      return JupyterMessage(header, EMPTY, EMPTY, content, channel)
    }

    private fun JsonObject.string(key: String): String? = get(key)?.jsonPrimitive?.contentOrNull
  }
}
