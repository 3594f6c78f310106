// Stands in for the host platform: the IDE lifecycle statistics.
package com.intellij.featureStatistics.fusCollectors

import com.intellij.internal.statistic.eventLog.EventLogGroup

object LifecycleUsageTriggerCollector {
  private val GROUP = EventLogGroup("lifecycle", 1)
  private val IDE_START = GROUP.registerEvent("ide.start")

  @JvmStatic
  fun onIdeStart() = IDE_START.log(null)
}
