// Stands in for the host platform: hears executions being scheduled, on the project's EXECUTION_TOPIC.
package com.intellij.execution

import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.util.messages.Topic

interface ExecutionListener {
  fun processStartScheduled(executorId: String, env: ExecutionEnvironment) {
  }
}

object ExecutionManager {
  @JvmField
  val EXECUTION_TOPIC: Topic<ExecutionListener> = Topic(ExecutionListener::class.java)
}
