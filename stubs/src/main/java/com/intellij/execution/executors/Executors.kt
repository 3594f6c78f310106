// Stands in for the host platform: the ids of the standard Run and Debug executors.
package com.intellij.execution.executors

object DefaultRunExecutor {
  const val EXECUTOR_ID: String = "Run"
}

object DefaultDebugExecutor {
  const val EXECUTOR_ID: String = "Debug"
}
