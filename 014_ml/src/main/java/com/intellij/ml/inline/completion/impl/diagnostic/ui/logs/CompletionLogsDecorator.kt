/*
 * Log entry decorator bound to the inline completion feature; for each entry's metadata it prints
 * a COMPLETION tag in the completion content type.
 */
package com.intellij.ml.inline.completion.impl.diagnostic.ui.logs

import com.intellij.execution.ui.ConsoleView
import com.intellij.ml.diagnostics.DiagnosableFeature
import com.intellij.ml.diagnostics.TextMessage
import com.intellij.ml.diagnostics.ui.logs.BaseDiagnosticsLogEntryDecorator
import com.intellij.ml.diagnostics.ui.logs.DiagnosableFeatureLogEntryDecorator
import com.intellij.ml.inline.completion.impl.diagnostic.inlineCompletionFeature

private class CompletionLogsDecorator : BaseDiagnosticsLogEntryDecorator(), DiagnosableFeatureLogEntryDecorator {
  override val feature: DiagnosableFeature = inlineCompletionFeature

  override fun printMeta(message: TextMessage, console: ConsoleView) {
    // The message is not read here; only the fixed tag is written.
    console.print("COMPLETION", inlineCompletionTagContentType)
  }
}
