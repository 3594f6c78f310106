// Stands in for the host platform: answers a protocol call with a suspending handler that runs as the calling client.
package com.intellij.openapi.rd.util

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.withContext

fun <TReq, TRes> RdCall<TReq, TRes>.setSuspendPreserveClientId(handler: suspend (Lifetime, TReq) -> TRes) {
  val clientId = ClientId.current
  set { request ->
    val lifetime = LifetimeDefinition()
    try {
      withContext(clientId.asContextElement()) { handler(lifetime, request) }
    }
    finally {
      lifetime.terminate()
    }
  }
}
