// Stands in for the host platform: the backend RPC server's table of remote APIs, filled by every registered provider.
package com.intellij.platform.rpc.backend.impl

import com.intellij.platform.rpc.backend.RemoteApiProvider
import fleet.rpc.RemoteApi
import fleet.rpc.RemoteApiDescriptor

object RemoteApiRegistry {
  private class Entry(val descriptor: RemoteApiDescriptor<RemoteApi<Unit>>, val implementation: () -> RemoteApi<Unit>)

  private val apis: Map<String, Entry> by lazy {
    val result = HashMap<String, Entry>()
    val sink = object : RemoteApiProvider.Sink {
      override fun <T : RemoteApi<Unit>> remoteApi(descriptor: RemoteApiDescriptor<T>, implementation: () -> T) {
        @Suppress("UNCHECKED_CAST")
        result[descriptor.apiFqn] = Entry(descriptor as RemoteApiDescriptor<RemoteApi<Unit>>, implementation)
      }
    }
    for (provider in RemoteApiProvider.EP_NAME.extensionList) {
      with(provider) { sink.remoteApis() }
    }
    result
  }

  /** Runs one call that arrived for [apiFqn] on a fresh implementation, as the server does for each request. */
  suspend fun call(apiFqn: String, methodName: String, args: Array<Any?>): Any? {
    val entry = apis[apiFqn] ?: error("No remote API $apiFqn")
    return entry.descriptor.call(entry.implementation(), methodName, args)
  }
}
