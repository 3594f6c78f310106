// Stands in for the host platform: the debug runner that starts a profile under a registered debug adapter.
package com.intellij.platform.dap

import com.intellij.execution.ExecutionException
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.xdebugger.impl.XDebugSessionImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object DapDebugRunner {
  suspend fun startDebugSession(environment: ExecutionEnvironment): XDebugSessionImpl {
    val project = environment.project
    val profile = environment.runProfile
    val arguments = DapLaunchArgumentsProvider.EP_NAME.extensionList.firstOrNull { it.isApplicable(profile) }
                      ?.getLaunchArguments(project, profile)
                    ?: throw ExecutionException("No debug adapter for $profile")
    val descriptor = DebugAdapterSupportProvider.EP_NAME.extensionList.firstOrNull { it.adapterId == arguments.adapterId }
                       ?.createDebugAdapterDescriptor(project)
                     ?: throw ExecutionException("No debug adapter ${arguments.adapterId.id}")
    val dapSession = DapDebugSession(descriptor.launchDebugAdapter(environment, null, null))
    val session = XDebugSessionImpl(project)
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val process = descriptor.createXDebugProcess(session, dapSession, scope, scope, descriptor, environment, null,
                                                 arguments.startRequest, arguments.arguments)
    dapSession.process = process
    session.init(process)
    process.start(descriptor.id)
    return session
  }
}
