package com.intellij.ml.inline.completion.impl.diagnostic.ui.completions.components

import com.intellij.ml.inline.completion.impl.diagnostic.ui.completions.MLCompletionLogItem
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.Row
import javax.swing.JLabel

internal fun Row.progress(state: MLCompletionLogItem.State): Cell<JLabel> = label(
  when (state) {
    MLCompletionLogItem.State.IN_PROGRESS -> "…"
    MLCompletionLogItem.State.FAILED -> "✗"
    MLCompletionLogItem.State.SUCCEEDED -> "✓"
  }
)
