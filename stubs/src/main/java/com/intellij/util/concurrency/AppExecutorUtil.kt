// Stands in for the host platform: the application's pool of background threads.
package com.intellij.util.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AppExecutorUtil {
  private val service: ExecutorService = Executors.newCachedThreadPool { Thread(it, "ApplicationPool").apply { isDaemon = true } }
  private val scheduled: ScheduledExecutorService = Executors.newScheduledThreadPool(1) { Thread(it, "ApplicationScheduler").apply { isDaemon = true } }

  @JvmStatic
  fun getAppExecutorService(): ExecutorService = service

  @JvmStatic
  fun getAppScheduledExecutorService(): ScheduledExecutorService = scheduled
}
