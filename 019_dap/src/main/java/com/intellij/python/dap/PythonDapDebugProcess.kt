/*
 * Extends the generic DAP debug process with Python-specific behaviour. It supplies Python
 * expression editors, adds a Python exception breakpoint handler to the inherited handlers, and
 * prints adapter output events to the session console, styled by their category. Telemetry output
 * is tagged so it stands out from program output.
 */
package com.intellij.python.dap

import com.intellij.execution.ExecutionResult
import com.intellij.execution.process.ProcessOutputType
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.ui.ConsoleViewContentType
import com.intellij.platform.dap.DapDebugSession
import com.intellij.platform.dap.DapStartRequest
import com.intellij.platform.dap.DebugAdapterDescriptor
import com.intellij.platform.dap.xdebugger.DapXDebugProcess
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.breakpoints.XBreakpointHandler
import com.jetbrains.python.debugger.PyDebuggerEditorsProvider
import com.jetbrains.python.debugger.PyExceptionBreakpointType
import kotlinx.coroutines.CoroutineScope
import org.eclipse.lsp4j.debug.OutputEventArguments

/**
 * Used to launch program and debug via [DebugAdapter] integration in JetBrains IDE.
 */
internal class PythonDapDebugProcess(session: XDebugSession,
                                     dapDebugSession: DapDebugSession,
                                     xDebugProcessScope: CoroutineScope,
                                     globalScope: CoroutineScope,
                                     debugAdapterDescriptor: DebugAdapterDescriptor<*>,
                                     executionEnvironment: ExecutionEnvironment,
                                     executionResult: ExecutionResult?,
                                     startRequestType: DapStartRequest,
                                     startRequestArguments: Map<String, Any?>)
  : DapXDebugProcess(session,
                     dapDebugSession,
                     xDebugProcessScope,
                     globalScope,
                     debugAdapterDescriptor,
                     executionEnvironment,
                     executionResult,
                     startRequestType,
                     startRequestArguments) {

  /**
   * One provider is created per debug process and is returned on every call.
   */
  private val _editorsProvider: PyDebuggerEditorsProvider = PyDebuggerEditorsProvider()

  override fun getEditorsProvider(): PyDebuggerEditorsProvider = _editorsProvider

  override fun getBreakpointHandlers(): Array<XBreakpointHandler<*>> {
    // The Python exception breakpoint handler is placed after the base handlers and shares this
    // process's DAP session.
    return super.getBreakpointHandlers() +
           PythonDapExceptionBreakpointHandler(dapDebugSession, PyExceptionBreakpointType::class.java)
  }

  override fun formatAndPrintOutput(outEvent: OutputEventArguments) {
    // "stderr" maps to error style and "console" to system style. Every other category, including
    // "telemetry" and a null category, is printed as stdout.
    val processOutputType = when (outEvent.category) {
      "stderr" -> ProcessOutputType.STDERR
      "console" -> ProcessOutputType.SYSTEM
      else -> ProcessOutputType.STDOUT
    }

    // Only telemetry gets a prefix and a trailing newline. For example, output "x" is printed as
    // "[TELEMETRY]: x\n" in stdout style, while other categories are printed exactly as received.
    val messageContent = if (outEvent.category == "telemetry") {
      "[TELEMETRY]: ${outEvent.output}\n"
    }
    else {
      outEvent.output
    }

    session.consoleView.print(messageContent, ConsoleViewContentType.getConsoleViewType(processOutputType))
  }
}
