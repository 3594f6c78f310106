// Stands in for the host platform: the remote API contract types of its RPC framework.
package fleet.rpc

import kotlin.coroutines.Continuation
import kotlinx.serialization.KSerializer

@Target(AnnotationTarget.CLASS)
annotation class Rpc

interface RemoteApi<Metadata>

sealed class RemoteKind {
  class Data(val serializer: KSerializer<*>) : RemoteKind()
}

class ParameterDescriptor(val parameterName: String, val parameterKind: RemoteKind)

class RpcSignature(val methodName: String, val parameters: Array<ParameterDescriptor>, val returnType: RemoteKind)

interface RemoteApiDescriptor<T : RemoteApi<*>> {
  val apiFqn: String

  fun getSignature(methodName: String): RpcSignature

  suspend fun call(impl: T, methodName: String, args: Array<Any?>): Any?

  fun clientStub(proxy: (methodName: String, methodSignature: Array<Any?>, completion: Continuation<Any?>) -> Any?): T
}
