// Stands in for the host platform: the log of the protocol messages of one debug session.
package org.jetbrains.wip

import java.util.logging.Level
import java.util.logging.Logger

interface MessagingLogger {
  fun add(message: CharSequence, direction: String)

  fun close()
}

fun createDebugLogger(category: String, suffix: String): MessagingLogger {
  val logger = Logger.getLogger("$category.$suffix")
  return object : MessagingLogger {
    override fun add(message: CharSequence, direction: String) {
      logger.log(Level.FINE) { "$direction $message" }
    }

    override fun close() {
      logger.fine("closed")
    }
  }
}
