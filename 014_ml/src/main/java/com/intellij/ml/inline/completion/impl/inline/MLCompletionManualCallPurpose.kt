package com.intellij.ml.inline.completion.impl.inline

import com.intellij.codeInsight.inline.completion.InlineCompletionProvider

sealed interface MLCompletionManualCallPurpose {
  data object ShowRemainingMultiline : MLCompletionManualCallPurpose
  data object RemDevLookupFirstLine : MLCompletionManualCallPurpose
}

interface MLInlineCompletionProvider : InlineCompletionProvider
