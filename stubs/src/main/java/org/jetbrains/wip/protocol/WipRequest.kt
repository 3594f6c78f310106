// Stands in for the host platform: a browser-debugging protocol command, its parameters and how its result is read.
package org.jetbrains.wip.protocol

import kotlinx.serialization.json.JsonObject

abstract class WipRequest(val methodName: String, val params: JsonObject = JsonObject(emptyMap())) {
  open fun readResult(result: JsonObject): Any? = result
}

/** A protocol event: its method name and how its parameters are read. */
class EventType<T>(val methodName: String, val read: (JsonObject) -> T)
