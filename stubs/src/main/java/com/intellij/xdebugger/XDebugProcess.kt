// Stands in for the host platform: the process that a debug session drives.
package com.intellij.xdebugger

abstract class XDebugProcess(val session: XDebugSession)
