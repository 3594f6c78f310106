// Stands in for the host platform: a VM reached over the browser-debugging protocol, evaluating through its command processor.
package org.jetbrains.wip

import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.resolvedPromise
import org.jetbrains.debugger.DebugEventListener
import org.jetbrains.debugger.EvaluateContext
import org.jetbrains.debugger.EvaluateResult
import org.jetbrains.debugger.Value
import org.jetbrains.debugger.Vm
import org.jetbrains.wip.protocol.runtime.Evaluate
import org.jetbrains.wip.protocol.runtime.EvaluateResult as WipEvaluateResult

abstract class WipVm(val debugListener: DebugEventListener) : Vm {
  abstract val commandProcessor: WipCommandProcessor

  override val evaluateContext: EvaluateContext = object : EvaluateContext {
    override fun evaluate(expression: String): Promise<EvaluateResult> =
      commandProcessor.send(Evaluate(expression)).thenAsync {
        val evaluated = it as WipEvaluateResult
        val result = evaluated.result()
        resolvedPromise(EvaluateResult(Value(result.type(), result.value() ?: result.description()), evaluated.wasThrown()))
      }
  }
}
