// Stands in for the host platform: the debug process driven over the debug-adapter protocol.
package com.intellij.platform.dap.xdebugger

import com.intellij.execution.ExecutionResult
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.ui.ConsoleViewContentType
import com.intellij.platform.dap.DapDebugSession
import com.intellij.platform.dap.DapStartRequest
import com.intellij.platform.dap.DebugAdapterDescriptor
import com.intellij.platform.dap.DebugAdapterId
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.XDebuggerManager
import com.intellij.xdebugger.breakpoints.XBreakpoint
import com.intellij.xdebugger.breakpoints.XBreakpointHandler
import com.intellij.xdebugger.breakpoints.XBreakpointType
import com.intellij.xdebugger.breakpoints.XLineBreakpoint
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider
import com.intellij.xdebugger.impl.XDebugSessionImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await
import org.eclipse.lsp4j.debug.ContinueArguments
import org.eclipse.lsp4j.debug.DisconnectArguments
import org.eclipse.lsp4j.debug.InitializeRequestArguments
import org.eclipse.lsp4j.debug.OutputEventArguments
import org.eclipse.lsp4j.debug.SetBreakpointsArguments
import org.eclipse.lsp4j.debug.Source
import org.eclipse.lsp4j.debug.SourceBreakpoint
import org.eclipse.lsp4j.debug.StackTraceArguments
import org.eclipse.lsp4j.debug.StoppedEventArguments

abstract class DapXDebugProcess(session: XDebugSession,
                                val dapDebugSession: DapDebugSession,
                                val xDebugProcessScope: CoroutineScope,
                                val globalScope: CoroutineScope,
                                val debugAdapterDescriptor: DebugAdapterDescriptor<*>,
                                val executionEnvironment: ExecutionEnvironment,
                                val executionResult: ExecutionResult?,
                                val startRequestType: DapStartRequest,
                                val startRequestArguments: Map<String, Any?>) : XDebugProcess(session) {
  private var stoppedThread: Int? = null

  abstract fun getEditorsProvider(): XDebuggerEditorsProvider

  open fun getBreakpointHandlers(): Array<XBreakpointHandler<*>> =
    arrayOf(DapLineBreakpointHandler(dapDebugSession, debugAdapterDescriptor.breakpointsDescription.lineBreakpointType))

  open fun formatAndPrintOutput(outEvent: OutputEventArguments) {
    session.consoleView.print(outEvent.output, ConsoleViewContentType.NORMAL_OUTPUT)
  }

  /** Initializes the adapter, sends the start request, the breakpoints once the adapter is initialized, then configuration done. */
  suspend fun start(adapterId: DebugAdapterId) {
    val server = dapDebugSession.server
    server.initialize(InitializeRequestArguments().apply {
      clientID = "ide"
      this.adapterID = adapterId.id
      linesStartAt1 = true
      columnsStartAt1 = true
      pathFormat = "path"
    }).await()
    val started = if (startRequestType == DapStartRequest.Launch) server.launch(startRequestArguments) else server.attach(startRequestArguments)
    dapDebugSession.initialized.await()
    val breakpoints = XDebuggerManager.getInstance(session.project).breakpointManager.allBreakpoints
    for (handler in getBreakpointHandlers()) {
      @Suppress("UNCHECKED_CAST")
      handler as XBreakpointHandler<XBreakpoint>
      breakpoints.filter { handler.breakpointTypeClass.isInstance(it.type) }.forEach { handler.registerBreakpoint(it) }
    }
    server.configurationDone(null).await()
    started.await()
  }

  fun stopped(args: StoppedEventArguments) {
    stoppedThread = args.threadId
    dapDebugSession.server.stackTrace(StackTraceArguments().apply { threadId = args.threadId }).thenAccept { response ->
      val top = response.stackFrames.firstOrNull() ?: return@thenAccept
      (session as XDebugSessionImpl).positionReached(top.source?.path, top.line - 1)
    }
  }

  fun resume() {
    val thread = stoppedThread ?: return
    dapDebugSession.server.continue_(ContinueArguments().apply { threadId = thread })
  }

  fun stop() {
    dapDebugSession.server.disconnect(DisconnectArguments().apply { terminateDebuggee = true }).get()
    dapDebugSession.handle.close()
  }
}

/** Sends each file's registered line breakpoints. */
class DapLineBreakpointHandler(private val dapDebugSession: DapDebugSession, type: Class<out XBreakpointType<*>>)
  : XBreakpointHandler<XBreakpoint>(type) {
  private val fileLines = mutableMapOf<String, MutableSet<Int>>()

  override fun registerBreakpoint(breakpoint: XBreakpoint) {
    if (breakpoint !is XLineBreakpoint) return
    fileLines.getOrPut(breakpoint.filePath) { sortedSetOf() }.add(breakpoint.line)
    send(breakpoint.filePath)
  }

  override fun unregisterBreakpoint(breakpoint: XBreakpoint, temporary: Boolean) {
    if (breakpoint !is XLineBreakpoint) return
    fileLines[breakpoint.filePath]?.remove(breakpoint.line)
    send(breakpoint.filePath)
  }

  private fun send(file: String) {
    dapDebugSession.server.setBreakpoints(SetBreakpointsArguments().apply {
      source = Source().apply { path = file }
      breakpoints = fileLines[file].orEmpty().map { line -> SourceBreakpoint().apply { this.line = line + 1 } }.toTypedArray()
    }).get()
  }
}
