package com.intellij.javascript.debugger.common.rpc

import com.intellij.xdebugger.impl.XDebugSessionId
import fleet.rpc.RemoteApi
import fleet.rpc.Rpc

@Rpc
interface JavascriptDebuggerJsonEvaluationApi : RemoteApi<Unit> {
  /** The JSON text of the expression's value in the session's VM, or null when there is no such session or VM, or the value has no JSON form. */
  suspend fun evaluateAsJson(sessionId: XDebugSessionId, expression: String): String?
}
