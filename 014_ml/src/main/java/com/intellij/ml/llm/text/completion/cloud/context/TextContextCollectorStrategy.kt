package com.intellij.ml.llm.text.completion.cloud.context

import com.intellij.ml.llm.completion.cloud.context.mainEditor.ContextCollector

enum class TextContextCollectorStrategy(override val id: String) : ContextCollector {
  File("file"),
  Paragraph("paragraph"),
}
