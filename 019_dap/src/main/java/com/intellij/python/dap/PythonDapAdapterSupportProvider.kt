/*
 * Connects Python to the DAP platform through a provider whose descriptor picks how to start the
 * adapter from the run profile type and builds the debug process for each session. A run
 * configuration starts a local adapter from a temp copy of the bundled debugpy helpers, using a
 * port and an optional log directory read from the registry. Any other profile is treated as an
 * attach configuration and connects to its remote address. The helpers are copied the first time
 * they are needed, and a shutdown task then deletes the whole temp root.
 */
package com.intellij.python.dap

import com.intellij.execution.ExecutionException
import com.intellij.execution.ExecutionResult
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.ShutDownTracker
import com.intellij.openapi.util.io.NioFiles
import com.intellij.openapi.util.registry.Registry
import com.intellij.platform.dap.DapBreakpointsDescription
import com.intellij.platform.dap.DapDebugSession
import com.intellij.platform.dap.DapStartRequest
import com.intellij.platform.dap.DebugAdapterDescriptor
import com.intellij.platform.dap.DebugAdapterSupportProvider
import com.intellij.platform.dap.connection.DebugAdapterHandle
import com.intellij.platform.dap.xdebugger.DapXDebugProcess
import com.intellij.python.community.helpersLocator.PythonHelpersLocator
import com.intellij.python.dap.attach.PythonDapAttachConfiguration
import com.intellij.python.dap.run.PythonDapRunConfiguration
import com.intellij.util.net.NetUtils
import com.intellij.xdebugger.XDebugSession
import com.jetbrains.python.debugger.PyExceptionBreakpointType
import com.jetbrains.python.debugger.PyLineBreakpointType
import kotlinx.coroutines.CoroutineScope
import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.exists

/**
 * DAP (Debug Adapter Protocol) support for Python. Allows running and debugging files written in Python.
 *
 * Enabling DAP for other languages is done via implementing [DebugAdapterSupportProvider]
 */
class PythonDapAdapterSupportProvider : DebugAdapterSupportProvider<PythonDapAdapter> {

  companion object {
    /**
     * DAP (DebugAdapter) from Debugpy.
     */
    @JvmField
    val DEBUG_ADAPTER_MODULE_DIR = "debugpy"

    @JvmField
    val DEBUG_ADAPTER_EXECUTABLE_PATH = "adapter"
  }

  override val adapterId: PythonDapAdapter
    get() = PythonDapAdapter

  /**
   * Created once when the provider is constructed, so each provider instance has its own temp root
   * to hold the copied helpers.
   */
  private val tempRootDirectory: Path = Files.createTempDirectory(DEBUG_ADAPTER_MODULE_DIR).toAbsolutePath()

  override fun createDebugAdapterDescriptor(project: Project): DebugAdapterDescriptor<PythonDapAdapter> {
    return object : DebugAdapterDescriptor<PythonDapAdapter> {
      override val id: PythonDapAdapter
        get() = PythonDapAdapter

      /**
       * Sessions from this descriptor support two breakpoint kinds: Python line breakpoints and
       * Python exception breakpoints.
       */
      override val breakpointsDescription: DapBreakpointsDescription = object : DapBreakpointsDescription(PyLineBreakpointType::class.java,
                                                                                                          PyExceptionBreakpointType::class.java) {}

      /**
       * Any profile that is not a run configuration is cast to an attach configuration, so a
       * profile of a third type fails here with a ClassCastException.
       */
      override suspend fun launchDebugAdapter(environment: ExecutionEnvironment,
                                              executionResult: ExecutionResult?,
                                              sessionId: String?): DebugAdapterHandle {
        when (val runProfile = environment.runProfile) {
          is PythonDapRunConfiguration -> {
            val config = runProfile
            // A negative registry value means no fixed port. For example, -1 becomes null and a
            // free socket port is chosen below, while 5678 is used as given.
            var port: Int? = Registry.get("debugpy.dap.debug.port").asInteger()
            if (port!! < 0) port = null
            // An empty registry string becomes null, so no log directory is passed to the adapter.
            val logDir = Registry.get("debugpy.dap.log.path").asString()
              .let { if (it.isEmpty()) null else it }
            // The helpers are copied before the SDK check below, so a configuration without an SDK
            // still leaves the copy in the temp root.
            val debugAdapterExecutable = getDebugAdapterExecutable().toString()
            if (config.sdk == null) {
              throw ExecutionException(PythonDapBundle.message("pythonDap.run.provider.noSdk.error"))
            }
            if (port == null) {
              port = NetUtils.findAvailableSocketPort()
            }
            return createLaunchDebugAdapter(project, config.sdk!!, debugAdapterExecutable, port, logDir)
          }
          else -> {
            val config = runProfile as PythonDapAttachConfiguration
            // Attaching fails with a user-facing message before any connection is tried when no
            // remote address is set.
            val url: String = config.remoteAddress ?: throw ExecutionException(
              PythonDapBundle.message("pythonDap.attach.configuration.missingUrl.error"))
            return createAttachDebugAdapter(url)
          }
        }
      }

      override fun createXDebugProcess(session: XDebugSession,
                                       dapDebugSession: DapDebugSession,
                                       xDebugProcessScope: CoroutineScope,
                                       globalScope: CoroutineScope,
                                       debugAdapterDescriptor: DebugAdapterDescriptor<*>,
                                       executionEnvironment: ExecutionEnvironment,
                                       executionResult: ExecutionResult?,
                                       startRequestType: DapStartRequest,
                                       startRequestArguments: Map<String, Any?>): DapXDebugProcess {
        // Passes a mutable copy of the start arguments to the debug process, which leaves the
        // caller's map untouched.
        val startArgsWithPathMapping = startRequestArguments.toMutableMap()
        return PythonDapDebugProcess(session,
                                     dapDebugSession,
                                     xDebugProcessScope,
                                     globalScope,
                                     debugAdapterDescriptor,
                                     executionEnvironment,
                                     executionResult,
                                     startRequestType,
                                     startArgsWithPathMapping)
      }
    }
  }

  /**
   * The copy runs only while the debugpy subdirectory is missing, so later calls on the same
   * provider reuse the first copy and return the same path.
   */
  private fun getDebugAdapterExecutable(): Path {
    val debugAdapterDir = tempRootDirectory.resolve(DEBUG_ADAPTER_MODULE_DIR)
    if (!debugAdapterDir.exists()) {
      val debugAdapterModulePath = PythonHelpersLocator.findPathInHelpers(DEBUG_ADAPTER_MODULE_DIR)
      val tempAdapterRoot = Files.createDirectory(Path.of(tempRootDirectory.toString(), DEBUG_ADAPTER_MODULE_DIR)).toFile()
      // If the copy fails, the debugpy subdirectory is removed so no partial copy is left, and the
      // error is rethrown.
      try {
        NioFiles.copyRecursively(debugAdapterModulePath, tempAdapterRoot.toPath())
      } catch (e: Throwable) {
        NioFiles.deleteRecursively(tempAdapterRoot.toPath())
        throw e
      }

      // The task deletes the entire temp root, not only the debugpy subdirectory, when the
      // application shuts down.
      ShutDownTracker.getInstance().registerShutdownTask { NioFiles.deleteRecursively(Path.of(tempRootDirectory.toUri())) }
    }

    // The result is <temp root>/debugpy/adapter.
    return tempRootDirectory.resolve(DEBUG_ADAPTER_MODULE_DIR).resolve(DEBUG_ADAPTER_EXECUTABLE_PATH)
  }
}
