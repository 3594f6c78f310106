package com.intellij.javascript.debugger.common.rpc

import com.intellij.xdebugger.impl.XDebugSessionId
import fleet.rpc.ParameterDescriptor
import fleet.rpc.RemoteApiDescriptor
import fleet.rpc.RemoteKind
import fleet.rpc.RpcSignature
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

object JavascriptDebuggerJsonEvaluationApiRemoteApiDescriptorImpl : RemoteApiDescriptor<JavascriptDebuggerJsonEvaluationApi> {
  override val apiFqn: String
    get() = "com.intellij.javascript.debugger.common.rpc.JavascriptDebuggerJsonEvaluationApi"

  override fun getSignature(methodName: String): RpcSignature = when (methodName) {
    "evaluateAsJson" -> RpcSignature("evaluateAsJson", arrayOf(ParameterDescriptor("sessionId", RemoteKind.Data(XDebugSessionId.serializer())),
                                                               ParameterDescriptor("expression", RemoteKind.Data(String.serializer()))),
                                     RemoteKind.Data(String.serializer().nullable))
    else -> error("$apiFqn does not have method $methodName")
  }

  override suspend fun call(impl: JavascriptDebuggerJsonEvaluationApi, methodName: String, args: Array<Any?>): Any? = when (methodName) {
    "evaluateAsJson" -> impl.evaluateAsJson(args[0] as XDebugSessionId, args[1] as String)
    else -> error("$apiFqn does not have method $methodName")
  }

  override fun clientStub(proxy: (methodName: String, methodSignature: Array<Any?>, completion: Continuation<Any?>) -> Any?): JavascriptDebuggerJsonEvaluationApi =
    object : JavascriptDebuggerJsonEvaluationApi {
      override suspend fun evaluateAsJson(sessionId: XDebugSessionId, expression: String): String? =
        suspendCoroutineUninterceptedOrReturn { cont ->
          @Suppress("UNCHECKED_CAST")
          proxy("evaluateAsJson", arrayOf(sessionId, expression), cont as Continuation<Any?>)
        }
    }
}
