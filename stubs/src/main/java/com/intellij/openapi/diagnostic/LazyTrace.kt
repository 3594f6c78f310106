// Stands in for the host platform: a trace message computed only when tracing is on.
package com.intellij.openapi.diagnostic

inline fun Logger.trace(message: () -> String) {
  if (isTraceEnabled) trace(message())
}
