package com.intellij.python.dap

import com.intellij.platform.dap.DapDebugSession
import com.intellij.xdebugger.breakpoints.XBreakpoint
import com.intellij.xdebugger.breakpoints.XBreakpointHandler
import com.intellij.xdebugger.breakpoints.XBreakpointType
import org.eclipse.lsp4j.debug.SetExceptionBreakpointsArguments

/** Python exception breakpoints become debugpy's "uncaught" exception filter. */
class PythonDapExceptionBreakpointHandler(private val dapDebugSession: DapDebugSession, type: Class<out XBreakpointType<*>>)
  : XBreakpointHandler<XBreakpoint>(type) {
  private val registered = mutableSetOf<XBreakpoint>()

  override fun registerBreakpoint(breakpoint: XBreakpoint) {
    registered += breakpoint
    send()
  }

  override fun unregisterBreakpoint(breakpoint: XBreakpoint, temporary: Boolean) {
    registered -= breakpoint
    send()
  }

  private fun send() {
    dapDebugSession.server.setExceptionBreakpoints(SetExceptionBreakpointsArguments().apply {
      filters = if (registered.isEmpty()) emptyArray() else arrayOf("uncaught")
    }).get()
  }
}
