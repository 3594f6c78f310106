// Stands in for the host platform: a script VM that the debugger is connected to, and what it evaluates.
package org.jetbrains.debugger

import org.jetbrains.concurrency.Promise

interface Vm {
  val evaluateContext: EvaluateContext
}

interface EvaluateContext {
  fun evaluate(expression: String): Promise<EvaluateResult>
}

class EvaluateResult(val value: Value, val wasThrown: Boolean)

class Value(val type: String, val valueString: String?)

interface DebugEventListener
