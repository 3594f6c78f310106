/*
 * Plain holder of a completion's prefix, suffix, file path and context items for logging.
 */
package com.intellij.ml.llm.completion.cloud.logs

class LogContextMessage(
  val prefix: String,
  val suffix: String,
  val filepath: String,
  val items: List<LogsContextItem>,
)
