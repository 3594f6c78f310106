package com.intellij.ml.inline.completion.execution

import com.intellij.ml.inline.completion.impl.MLCompletionRequest

abstract class MLCompletionContext {
  abstract val requestSnapshot: MLCompletionRequest.Snapshot
}
