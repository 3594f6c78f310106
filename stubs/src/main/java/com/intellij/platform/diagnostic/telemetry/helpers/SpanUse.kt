// Stands in for the host platform: runs a block inside a started span and ends the span.
package com.intellij.platform.diagnostic.telemetry.helpers

import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.SpanBuilder

inline fun <T> SpanBuilder.use(block: (Span) -> T): T {
  val span = startSpan()
  try {
    return span.makeCurrent().use { block(span) }
  }
  finally {
    span.end()
  }
}
