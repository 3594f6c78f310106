package com.intellij.javascript.debugger.wip

import org.jetbrains.concurrency.Promise
import org.jetbrains.debugger.DebugEventListener
import org.jetbrains.wip.WipVm
import org.jetbrains.wip.protocol.debugger.Enable as DebuggerEnable
import org.jetbrains.wip.protocol.page.Enable as PageEnable
import org.jetbrains.wip.protocol.runtime.Enable as RuntimeEnable
import org.jetbrains.wip.protocol.runtime.RunIfWaitingForDebugger

/** The VM of one browser page target, reached through the target's session on [commandProcessor]. */
class BrowserRpcWipVm(
  override val commandProcessor: RpcCommandProcessor,
  debugEventListener: DebugEventListener,
  val url: String?,
) : WipVm(debugEventListener) {
  fun initDomains(): Promise<*> =
    commandProcessor.send(RuntimeEnable())
      .thenAsync { commandProcessor.send(PageEnable()) }
      .thenAsync { commandProcessor.send(DebuggerEnable()) }

  /** Lets a target that waits for the debugger run. */
  fun ready() {
    commandProcessor.send(RunIfWaitingForDebugger())
  }
}
