// Stands in for the host platform: the protocol's Runtime domain.
package org.jetbrains.wip.protocol.runtime

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.jetbrains.wip.protocol.WipRequest

class Enable : WipRequest("Runtime.enable")

class RunIfWaitingForDebugger : WipRequest("Runtime.runIfWaitingForDebugger")

class Evaluate(expression: String) : WipRequest("Runtime.evaluate", JsonObject(mapOf("expression" to JsonPrimitive(expression)))) {
  override fun readResult(result: JsonObject): EvaluateResult = EvaluateResult(result)
}

class EvaluateResult(private val json: JsonObject) {
  fun result(): RemoteObjectValue = RemoteObjectValue(json.getValue("result").jsonObject)
  fun wasThrown(): Boolean = json.containsKey("exceptionDetails")
}

class RemoteObjectValue(private val json: JsonObject) {
  fun type(): String = json.getValue("type").jsonPrimitive.content
  fun value(): String? = (json["value"] as? JsonPrimitive)?.content
  fun description(): String? = (json["description"] as? JsonPrimitive)?.content
}
