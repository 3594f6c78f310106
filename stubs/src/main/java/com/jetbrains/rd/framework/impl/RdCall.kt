// Stands in for the host platform: a call to the other side of the protocol, answered by the handler that side sets.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.cancellation.CancellationException

class RdCall<TReq, TRes> {
  @Volatile
  private var handler: (suspend (TReq) -> TRes)? = null

  fun set(handler: suspend (TReq) -> TRes) {
    this.handler = handler
  }

  /** A handler that answers with a task, for the [Lifetime] of the call. */
  @JvmName("setTaskHandler")
  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = { request ->
      val lifetime = com.jetbrains.rd.util.lifetime.LifetimeDefinition()
      try {
        handler(lifetime, request).await()
      }
      finally {
        lifetime.terminate()
      }
    }
  }

  suspend fun startSuspending(request: TReq): TRes = (handler ?: error("No handler is bound to the call"))(request)

  /** Waits for the answer. */
  fun sync(request: TReq): TRes = runBlocking { startSuspending(request) }

  /** Starts the call while [lifetime] lasts and hands its result to [onResult] on [scheduler]; an ended lifetime cancels it. */
  fun startAndAdviseOn(lifetime: Lifetime, scheduler: IScheduler, request: TReq, onResult: (RdTaskResult<TRes>) -> Unit) {
    lifetime.coroutineScope.launch {
      val result = try {
        RdTaskResult.Success(startSuspending(request))
      }
      catch (e: CancellationException) {
        RdTaskResult.Cancelled()
      }
      catch (e: Throwable) {
        RdTaskResult.Fault(e)
      }
      scheduler.queue { onResult(result) }
    }
  }
}
