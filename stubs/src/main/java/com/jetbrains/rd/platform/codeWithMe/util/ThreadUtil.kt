// Stands in for the host platform: joins a worker thread, interrupting it when it does not end in time.
package com.jetbrains.rd.platform.codeWithMe.util

object ThreadUtil {
  fun gracefullyJoinThread(thread: Thread, timeoutMillis: Long = 1000) {
    if (thread == Thread.currentThread()) return
    thread.join(timeoutMillis)
    if (thread.isAlive) {
      thread.interrupt()
      thread.join(timeoutMillis)
    }
  }
}
