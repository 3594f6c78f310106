/*
 * Implements the API on the client side by passing each call to a handler as the method name, an
 * argument array and the continuation.
 */
package com.intellij.python.sdkConfigurator.common

import com.intellij.platform.project.ProjectId

import kotlin.coroutines.Continuation

class SdkConfiguratorApiClientStub(val invocationHandler: (String, Array<Any?>, Continuation<Any?>) -> Any?): SdkConfiguratorApi {
  /**
   * The handler's return value is returned unchanged, so returning COROUTINE_SUSPENDED suspends
   * the caller until that continuation is resumed.
   */
  override suspend fun configureSdkAutomatically(projectId: ProjectId, onlyModules: Set<String>): Unit = kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { cont -> invocationHandler("configureSdkAutomatically", arrayOf(projectId, onlyModules), @Suppress("UNCHECKED_CAST") (cont as Continuation<Any?>)) }
}
