// Stands in for the host platform: a call to the other side of the protocol, answered by the handler that side sets.
package com.jetbrains.rd.framework.impl

class RdCall<TReq, TRes> {
  @Volatile
  private var handler: (suspend (TReq) -> TRes)? = null

  fun set(handler: suspend (TReq) -> TRes) {
    this.handler = handler
  }

  suspend fun startSuspending(request: TReq): TRes = (handler ?: error("No handler is bound to the call"))(request)
}
