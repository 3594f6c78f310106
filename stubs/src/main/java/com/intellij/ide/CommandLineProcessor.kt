// Stands in for the host platform: handles a command line sent to a running IDE, here by the starter its first argument names.
package com.intellij.ide

import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

object CommandLineProcessor {
  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): Deferred<CliResult> {
    val starter = args.firstOrNull()?.let(ApplicationStarter::findStarter) as? ModernApplicationStarter
    val result = if (starter != null && starter.canProcessExternalCommandLine()) starter.processExternalCommandLine(args, currentDirectory)
                 else CliResult(1, "Unknown command: ${args.joinToString(" ")}")
    return CompletableDeferred(result)
  }
}
