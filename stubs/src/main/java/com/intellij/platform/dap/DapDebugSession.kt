// Stands in for the host platform: a debug-adapter session, the protocol connection (org.eclipse.lsp4j.debug) over a handle.
package com.intellij.platform.dap

import com.intellij.platform.dap.connection.DebugAdapterHandle
import com.intellij.platform.dap.xdebugger.DapXDebugProcess
import org.eclipse.lsp4j.debug.OutputEventArguments
import org.eclipse.lsp4j.debug.StoppedEventArguments
import org.eclipse.lsp4j.debug.TerminatedEventArguments
import org.eclipse.lsp4j.debug.launch.DSPLauncher
import org.eclipse.lsp4j.debug.services.IDebugProtocolClient
import org.eclipse.lsp4j.debug.services.IDebugProtocolServer
import java.util.concurrent.CompletableFuture

class DapDebugSession(val handle: DebugAdapterHandle) : IDebugProtocolClient {
  val server: IDebugProtocolServer
  val initialized: CompletableFuture<Unit> = CompletableFuture()
  val terminated: CompletableFuture<Unit> = CompletableFuture()
  lateinit var process: DapXDebugProcess

  init {
    val launcher = DSPLauncher.createClientLauncher(this, handle.input, handle.output)
    server = launcher.remoteProxy
    launcher.startListening()
  }

  override fun initialized() {
    initialized.complete(Unit)
  }

  override fun output(args: OutputEventArguments) {
    process.formatAndPrintOutput(args)
  }

  override fun stopped(args: StoppedEventArguments) {
    process.stopped(args)
  }

  override fun terminated(args: TerminatedEventArguments?) {
    terminated.complete(Unit)
  }
}
