/*
 * Defines the blue console content type for the completion tag in diagnostic logs; it is built
 * once, on first use.
 */
package com.intellij.ml.inline.completion.impl.diagnostic.ui.logs

import com.intellij.execution.ui.ConsoleViewContentType
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.ui.JBColor

private const val completionLogTag = "COMPLETION"
private const val completionContentName = "COMPLETION"

/**
 * Same color in light and dark themes.
 */
val completionColor: JBColor = JBColor(0x0A7CFA, 0x0A7CFA)

internal val inlineCompletionTagContentType: ConsoleViewContentType by lazy {
  val textAttributes = TextAttributes()
  textAttributes.foregroundColor = completionColor
  ConsoleViewContentType(completionContentName, textAttributes)
}
