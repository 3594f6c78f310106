// Stands in for the host platform: sends protocol commands and dispatches the protocol's events.
package org.jetbrains.wip

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonObject
import org.jetbrains.concurrency.Promise
import org.jetbrains.wip.protocol.EventType
import org.jetbrains.wip.protocol.WipRequest

abstract class WipCommandProcessor {
  abstract fun send(request: WipRequest): Promise<Any?>
}

class EventMap {
  private val handlers = ConcurrentHashMap<String, CopyOnWriteArrayList<(JsonObject) -> Unit>>()

  fun <T> add(type: EventType<T>, handler: (T) -> Unit) {
    handlers.computeIfAbsent(type.methodName) { CopyOnWriteArrayList() }.add { handler(type.read(it)) }
  }

  fun handleEvent(methodName: String, params: JsonObject) {
    handlers[methodName]?.forEach { it(params) }
  }
}
