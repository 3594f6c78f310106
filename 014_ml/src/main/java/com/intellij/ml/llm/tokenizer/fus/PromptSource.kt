package com.intellij.ml.llm.tokenizer.fus

enum class PromptSource { CODE_COMPLETION, COMMIT_MESSAGE_COMPLETION }
