package com.intellij.javascript.debugger.rpc

import com.intellij.javascript.debugger.common.rpc.JavascriptDebuggerJsonEvaluationApi
import com.intellij.xdebugger.impl.XDebugSessionId
import com.intellij.xdebugger.impl.XDebugSessionImpl
import org.jetbrains.concurrency.await
import org.jetbrains.debugger.DebugProcessImpl

internal class BackendJavascriptDebuggerJsonEvaluationApi : JavascriptDebuggerJsonEvaluationApi {
  override suspend fun evaluateAsJson(sessionId: XDebugSessionId, expression: String): String? {
    val process = XDebugSessionImpl.findById(sessionId)?.debugProcess as? DebugProcessImpl<*> ?: return null
    val vm = process.vm ?: return null
    val result = vm.evaluateContext.evaluate("JSON.stringify(($expression))").await()
    check(!result.wasThrown) { "Evaluation of $expression failed: ${result.value.valueString}" }
    return if (result.value.type == "string") result.value.valueString else null
  }
}
