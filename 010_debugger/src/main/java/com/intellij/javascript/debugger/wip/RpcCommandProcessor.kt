package com.intellij.javascript.debugger.wip

import com.intellij.javascript.debugger.common.browser.CdpTransport
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise
import org.jetbrains.wip.EventMap
import org.jetbrains.wip.MessagingLogger
import org.jetbrains.wip.WipCommandProcessor
import org.jetbrains.wip.protocol.WipRequest

class CdpCommandException(message: String) : RuntimeException(message)

/**
 * Sends protocol commands over a [CdpTransport] and matches the responses to them by id; events go to [eventMap].
 * Once a session id is set, commands go to that attached target.
 */
class RpcCommandProcessor private constructor(private val transport: CdpTransport, private val logger: MessagingLogger) : WipCommandProcessor() {
  val eventMap: EventMap = EventMap()

  private val lastId = AtomicInteger()
  private val pending = ConcurrentHashMap<Int, Pair<WipRequest, AsyncPromise<Any?>>>()
  private val outgoing = Channel<String>(Channel.UNLIMITED)

  @Volatile
  private var sessionId: String? = null

  fun setSessionId(sessionId: String) {
    this.sessionId = sessionId
  }

  override fun send(request: WipRequest): Promise<Any?> {
    val id = lastId.incrementAndGet()
    val promise = AsyncPromise<Any?>()
    pending[id] = request to promise
    val message = buildJsonObject {
      put("id", id)
      put("method", request.methodName)
      put("params", request.params)
      sessionId?.let { put("sessionId", it) }
    }.toString()
    if (outgoing.trySend(message).isFailure) {
      pending.remove(id)
      promise.setError(CdpCommandException("Connection closed before ${request.methodName} was sent"))
    }
    return promise
  }

  private fun receive(text: String) {
    logger.add(text, "IN")
    val message = Json.parseToJsonElement(text).jsonObject
    val id = (message["id"] as? JsonPrimitive)?.int
    if (id == null) {
      val method = message["method"]?.jsonPrimitive?.content ?: return
      eventMap.handleEvent(method, message["params"]?.jsonObject ?: JsonObject(emptyMap()))
      return
    }
    val (request, promise) = pending.remove(id) ?: return
    val error = message["error"]?.jsonObject
    if (error != null) {
      promise.setError(CdpCommandException("${request.methodName}: ${error["message"]?.jsonPrimitive?.content}"))
    }
    else {
      runCatching { request.readResult(message["result"]?.jsonObject ?: JsonObject(emptyMap())) }
        .onSuccess { promise.setResult(it) }
        .onFailure { promise.setError(it) }
    }
  }

  private fun closed(cause: Throwable?) {
    outgoing.close()
    for (id in pending.keys) {
      pending.remove(id)?.second?.setError(CdpCommandException("Connection closed" + (cause?.let { ": $it" } ?: "")))
    }
  }

  companion object {
    /** The processor sends and receives in [scope] until that scope ends or the transport's messages end. */
    fun create(scope: CoroutineScope, transport: CdpTransport, logger: MessagingLogger): RpcCommandProcessor {
      val processor = RpcCommandProcessor(transport, logger)
      scope.launch {
        for (message in processor.outgoing) {
          logger.add(message, "OUT")
          transport.send(message)
        }
      }
      scope.launch {
        var cause: Throwable? = null
        try {
          transport.incoming.collect(processor::receive)
        }
        catch (e: Throwable) {
          cause = e
          throw e
        }
        finally {
          processor.closed(cause)
        }
      }
      return processor
    }
  }
}
