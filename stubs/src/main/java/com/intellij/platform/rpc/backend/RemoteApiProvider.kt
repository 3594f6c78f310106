// Stands in for the host platform: what hands the backend's remote API implementations to the RPC server.
package com.intellij.platform.rpc.backend

import com.intellij.openapi.extensions.ExtensionPointName
import fleet.rpc.RemoteApi
import fleet.rpc.RemoteApiDescriptor

interface RemoteApiProvider {
  fun Sink.remoteApis()

  interface Sink {
    fun <T : RemoteApi<Unit>> remoteApi(descriptor: RemoteApiDescriptor<T>, implementation: () -> T)
  }

  companion object {
    @JvmField
    val EP_NAME: ExtensionPointName<RemoteApiProvider> = ExtensionPointName("com.intellij.platform.rpc.backend.remoteApiProvider")
  }
}
