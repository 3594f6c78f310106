// Stands in for the host platform: the protocol's Target domain.
package org.jetbrains.wip.protocol.target

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.jetbrains.wip.protocol.WipRequest

class GetTargets : WipRequest("Target.getTargets") {
  override fun readResult(result: JsonObject): GetTargetsResult = GetTargetsResult(result)
}

class GetTargetsResult(private val json: JsonObject) {
  fun targetInfos(): List<TargetInfoValue> = json.getValue("targetInfos").jsonArray.map { TargetInfoValue(it.jsonObject) }
}

class TargetInfoValue(private val json: JsonObject) {
  fun targetId(): String = json.getValue("targetId").jsonPrimitive.content
  fun type(): String = json.getValue("type").jsonPrimitive.content
  fun url(): String = json.getValue("url").jsonPrimitive.content
}

class AttachToTarget(targetId: String, flatten: Boolean) :
  WipRequest("Target.attachToTarget", JsonObject(mapOf("targetId" to JsonPrimitive(targetId), "flatten" to JsonPrimitive(flatten)))) {
  override fun readResult(result: JsonObject): AttachToTargetResult = AttachToTargetResult(result)
}

class AttachToTargetResult(private val json: JsonObject) {
  fun sessionId(): String = json.getValue("sessionId").jsonPrimitive.content
}
