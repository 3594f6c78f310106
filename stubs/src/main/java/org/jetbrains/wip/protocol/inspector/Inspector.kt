// Stands in for the host platform: the protocol's Inspector domain.
package org.jetbrains.wip.protocol.inspector

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.jetbrains.wip.protocol.EventType

class DetachedEventData(private val json: JsonObject) {
  fun reason(): String = json.getValue("reason").jsonPrimitive.content

  companion object {
    @JvmField
    val TYPE: EventType<DetachedEventData> = EventType("Inspector.detached", ::DetachedEventData)
  }
}
