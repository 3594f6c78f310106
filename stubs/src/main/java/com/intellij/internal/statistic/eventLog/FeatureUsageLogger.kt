// Stands in for the host platform: the statistics event log; it keeps each logged event in memory instead of sending it.
package com.intellij.internal.statistic.eventLog

import java.util.concurrent.CopyOnWriteArrayList

object FeatureUsageLogger {
  data class LoggedEvent(val groupId: String, val groupVersion: Int, val eventId: String, val data: Map<String, Any?>)

  val events: MutableList<LoggedEvent> = CopyOnWriteArrayList()

  fun log(group: EventLogGroup, eventId: String, data: Map<String, Any?>) {
    events.add(LoggedEvent(group.id, group.version, eventId, data))
  }
}
