package com.intellij.ml.llm.completion.impl

import com.intellij.openapi.util.registry.Registry

object CloudCompletionAuthImpl {
  fun isStaging(): Boolean = Registry.`is`("completion.cloud.use.staging", false)
}
