// Stands in for the host platform: the debug-adapter client framework's points, descriptors and launch arguments.
package com.intellij.platform.dap

import com.intellij.execution.ExecutionResult
import com.intellij.execution.configurations.RunProfile
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.platform.dap.connection.DebugAdapterHandle
import com.intellij.platform.dap.xdebugger.DapXDebugProcess
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.breakpoints.XBreakpointType
import kotlinx.coroutines.CoroutineScope

/** Names an adapter; [id] is sent as the adapter id of the initialize request. */
interface DebugAdapterId {
  val id: String
}

interface DebugAdapterSupportProvider<T : DebugAdapterId> {
  val adapterId: T

  fun createDebugAdapterDescriptor(project: Project): DebugAdapterDescriptor<T>

  companion object {
    val EP_NAME: ExtensionPointName<DebugAdapterSupportProvider<*>> = ExtensionPointName("com.intellij.dap.supportProvider")
  }
}

interface DapLaunchArgumentsProvider {
  fun isApplicable(profile: RunProfile): Boolean

  fun getLaunchArguments(project: Project, profile: RunProfile): LaunchRequestArguments

  companion object {
    val EP_NAME: ExtensionPointName<DapLaunchArgumentsProvider> = ExtensionPointName("com.intellij.dap.launchArgumentsProvider")
  }
}

enum class DapStartRequest { Launch, Attach }

class LaunchRequestArguments(val adapterId: DebugAdapterId, val startRequest: DapStartRequest, val arguments: Map<String, Any?>)

abstract class DapBreakpointsDescription(val lineBreakpointType: Class<out XBreakpointType<*>>,
                                         val exceptionBreakpointType: Class<out XBreakpointType<*>>)

interface DebugAdapterDescriptor<T : DebugAdapterId> {
  val id: T
  val breakpointsDescription: DapBreakpointsDescription

  suspend fun launchDebugAdapter(environment: ExecutionEnvironment, executionResult: ExecutionResult?, sessionId: String?): DebugAdapterHandle

  fun createXDebugProcess(session: XDebugSession,
                          dapDebugSession: DapDebugSession,
                          xDebugProcessScope: CoroutineScope,
                          globalScope: CoroutineScope,
                          debugAdapterDescriptor: DebugAdapterDescriptor<*>,
                          executionEnvironment: ExecutionEnvironment,
                          executionResult: ExecutionResult?,
                          startRequestType: DapStartRequest,
                          startRequestArguments: Map<String, Any?>): DapXDebugProcess
}
