// Stands in for the host platform: breakpoint types, breakpoints, their manager and the handlers of a debug process.
package com.intellij.xdebugger.breakpoints

import java.util.concurrent.CopyOnWriteArrayList

abstract class XBreakpointType<B : XBreakpoint>(val id: String, val title: String)

abstract class XLineBreakpointType(id: String, title: String) : XBreakpointType<XLineBreakpoint>(id, title)

open class XBreakpoint(val type: XBreakpointType<*>)

/** A breakpoint at a 0-based line of a file. */
class XLineBreakpoint(type: XLineBreakpointType, val filePath: String, val line: Int) : XBreakpoint(type)

class XBreakpointManager {
  private val breakpoints = CopyOnWriteArrayList<XBreakpoint>()

  val allBreakpoints: List<XBreakpoint> get() = breakpoints.toList()

  fun addLineBreakpoint(type: XLineBreakpointType, filePath: String, line: Int): XLineBreakpoint =
    XLineBreakpoint(type, filePath, line).also { breakpoints.add(it) }

  fun <B : XBreakpoint> addBreakpoint(breakpoint: B): B = breakpoint.also { breakpoints.add(it) }
}

abstract class XBreakpointHandler<B : XBreakpoint>(val breakpointTypeClass: Class<out XBreakpointType<*>>) {
  abstract fun registerBreakpoint(breakpoint: B)

  abstract fun unregisterBreakpoint(breakpoint: B, temporary: Boolean)
}
