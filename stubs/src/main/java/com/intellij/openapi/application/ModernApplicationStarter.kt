// Stands in for the host platform: a starter whose work is a coroutine.
package com.intellij.openapi.application

import com.intellij.ide.CliResult

abstract class ModernApplicationStarter : ApplicationStarter {
  abstract suspend fun start(args: List<String>)

  open val isHeadless: Boolean get() = true

  open fun canProcessExternalCommandLine(): Boolean = false

  open suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    CliResult(1, "${javaClass.simpleName} does not take command lines")
}
