package com.intellij.ml.diagnostics.ui.logs

import com.intellij.execution.ui.ConsoleView
import com.intellij.execution.ui.ConsoleViewContentType
import com.intellij.ml.diagnostics.DiagnosableFeature
import com.intellij.ml.diagnostics.TextMessage
import com.intellij.openapi.extensions.ExtensionPointName

abstract class BaseDiagnosticsLogEntryDecorator {
  abstract fun printMeta(message: TextMessage, console: ConsoleView)

  fun print(message: TextMessage, console: ConsoleView) {
    printMeta(message, console)
    console.print(" ${message.text}\n", ConsoleViewContentType.NORMAL_OUTPUT)
  }

  companion object {
    val EP_NAME: ExtensionPointName<BaseDiagnosticsLogEntryDecorator> = ExtensionPointName("com.intellij.ml.diagnostics.logEntryDecorator")
  }
}

interface DiagnosableFeatureLogEntryDecorator {
  val feature: DiagnosableFeature
}
