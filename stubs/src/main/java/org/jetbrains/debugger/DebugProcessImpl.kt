// Stands in for the host platform: a debug process driving a script VM through its connection.
package org.jetbrains.debugger

import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSession
import org.jetbrains.debugger.connection.VmConnection

open class DebugProcessImpl<C : VmConnection<*>>(session: XDebugSession, val connection: C) : XDebugProcess(session) {
  val vm: Vm?
    get() = connection.vm
}
