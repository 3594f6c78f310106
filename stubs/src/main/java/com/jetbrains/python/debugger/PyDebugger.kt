// Stands in for the host platform: the Python plug-in's breakpoint types and debugger editors provider.
package com.jetbrains.python.debugger

import com.intellij.xdebugger.breakpoints.XBreakpoint
import com.intellij.xdebugger.breakpoints.XBreakpointType
import com.intellij.xdebugger.breakpoints.XLineBreakpointType
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider

class PyLineBreakpointType : XLineBreakpointType("python-line", "Python Line Breakpoint")

class PyExceptionBreakpointType : XBreakpointType<XBreakpoint>("python-exception", "Python Exception Breakpoint")

class PyDebuggerEditorsProvider : XDebuggerEditorsProvider()
