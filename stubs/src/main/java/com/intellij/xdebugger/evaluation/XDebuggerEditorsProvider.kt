// Stands in for the host platform: what makes the editors of debugger expressions.
package com.intellij.xdebugger.evaluation

abstract class XDebuggerEditorsProvider
