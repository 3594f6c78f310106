/*
 * Describes the API to the RPC layer. It gives the interface name and the serializers for each
 * method's parameters and result. It routes incoming calls to an implementation and builds client
 * stubs that send calls out.
 */
package com.intellij.python.sdkConfigurator.common

import com.intellij.platform.project.ProjectId

import fleet.rpc.ParameterDescriptor
import fleet.rpc.RemoteApiDescriptor
import fleet.rpc.RemoteKind
import fleet.rpc.RpcSignature

import kotlin.coroutines.Continuation

import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer

object SdkConfiguratorApiRemoteApiDescriptorImpl: RemoteApiDescriptor<SdkConfiguratorApi> {
  override val apiFqn: String
    get() = "com.intellij.python.sdkConfigurator.common.SdkConfiguratorApi"

  /**
   * Parameters are listed in the same order call reads them from args, and the result is
   * serialized as Unit.
   */
  override fun getSignature(methodName: String): RpcSignature = when (methodName) {
    "configureSdkAutomatically" -> RpcSignature("configureSdkAutomatically", arrayOf(ParameterDescriptor("projectId", RemoteKind.Data(ProjectId.Companion.serializer())), ParameterDescriptor("onlyModules", RemoteKind.Data(SetSerializer(String.Companion.serializer())))), RemoteKind.Data(Unit.serializer()))
    else -> error("$apiFqn does not have method $methodName")
  }

  /**
   * Arguments are read by position and cast unchecked, so args must follow the order given by
   * getSignature; an unknown name throws IllegalStateException from error.
   */
  override suspend fun call(impl: SdkConfiguratorApi, methodName: String, args: Array<Any?>): Any? = when (methodName) {
    "configureSdkAutomatically" -> impl.configureSdkAutomatically(args[0] as ProjectId, args[1] as Set<String>)
    else -> error("$apiFqn does not have method $methodName")
  }

  /**
   * The stub sends the method name string that call and getSignature match on.
   */
  override fun clientStub(proxy: (methodName: String, methodSignature: Array<Any?>, completion: Continuation<Any?>) -> Any?): SdkConfiguratorApi = SdkConfiguratorApiClientStub(proxy)
}
