/*
 * Declares a suspending RPC interface that takes a project id and a set of module names.
 */
package com.intellij.python.sdkConfigurator.common

import com.intellij.platform.project.ProjectId

import fleet.rpc.RemoteApi
import fleet.rpc.Rpc

@Rpc
interface SdkConfiguratorApi: RemoteApi<Unit> {
  suspend fun configureSdkAutomatically(projectId: ProjectId, onlyModules: Set<String>)
}
