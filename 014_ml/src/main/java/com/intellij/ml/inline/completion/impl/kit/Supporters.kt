package com.intellij.ml.inline.completion.impl.kit

import com.intellij.psi.PsiElement

fun interface MLCompletionMultilineSupporter {
  fun isMultilineAllowed(): Boolean

  companion object {
    val ALWAYS: MLCompletionMultilineSupporter = MLCompletionMultilineSupporter { true }
  }
}

fun interface MLCompletionStringLiteralSupporter {
  fun isCommentElement(element: PsiElement): Boolean

  companion object {
    val EMPTY: MLCompletionStringLiteralSupporter = MLCompletionStringLiteralSupporter { false }
  }
}

enum class MultilinePolicyType { SINGLE_LINE, MULTI_LINE, ADAPTIVE }
