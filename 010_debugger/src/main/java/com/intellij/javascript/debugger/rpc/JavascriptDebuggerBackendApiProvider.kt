/*
 * Registers the JSON evaluation remote API with the backend RPC sink, pairing its descriptor with
 * a factory for the backend implementation.
 */
package com.intellij.javascript.debugger.rpc

import com.intellij.javascript.debugger.common.rpc.JavascriptDebuggerJsonEvaluationApi
import com.intellij.javascript.debugger.common.rpc.JavascriptDebuggerJsonEvaluationApiRemoteApiDescriptorImpl
import com.intellij.platform.rpc.backend.RemoteApiProvider
import fleet.rpc.RemoteApiDescriptor

private class JavascriptDebuggerBackendApiProvider : RemoteApiProvider {
  override fun RemoteApiProvider.Sink.remoteApis() {
    // The descriptor is cast to a nullable typed descriptor so the check below can reject null
    // with an IllegalStateException before anything is registered.
    @Suppress("UNCHECKED_CAST")
    val remoteApiDescriptor = JavascriptDebuggerJsonEvaluationApiRemoteApiDescriptorImpl as RemoteApiDescriptor<JavascriptDebuggerJsonEvaluationApi>?
    check(remoteApiDescriptor != null) {
      "Couldn't get remoteApiDescriptor for ${JavascriptDebuggerJsonEvaluationApi::class}, enable RPC plugin"
    }
    // The lambda builds a new BackendJavascriptDebuggerJsonEvaluationApi as the handler.
    remoteApi(remoteApiDescriptor) {
      BackendJavascriptDebuggerJsonEvaluationApi()
    }
  }
}
