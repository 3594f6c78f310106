// Stands in for the host platform: the remote-development lifecycle statistics, logged to the event log stand-in.
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.FeatureUsageLogger

object CodeWithMeLifecycleUsagesCollector {
  private val GROUP = EventLogGroup("cwm.lifecycle", 1)

  object CodeWithMeLifecycleLogger {
    fun onReconnectionSucceeded(
      connectionType: String, isGuest: Boolean, endpoint: String, pingDirect: Int, pingUiThread: Int,
      durationMs: Long, sessionType: String, linkFlowType: String,
    ) = FeatureUsageLogger.log(GROUP, "reconnection.succeeded", mapOf(
      "connection_type" to connectionType, "is_guest" to isGuest, "endpoint" to endpoint, "ping_direct" to pingDirect,
      "ping_ui" to pingUiThread, "duration_ms" to durationMs, "session_type" to sessionType, "link_flow" to linkFlowType))

    fun onReconnectionFailed(connectionType: String, isGuest: Boolean, sessionType: String, pingDirect: Long, pingUiThread: Long) =
      FeatureUsageLogger.log(GROUP, "reconnection.failed", mapOf(
        "connection_type" to connectionType, "is_guest" to isGuest, "session_type" to sessionType,
        "ping_direct" to pingDirect, "ping_ui" to pingUiThread))

    fun onConnectionFailed(endpoint: String, pingDirect: Int, pingUiThread: Int) =
      FeatureUsageLogger.log(GROUP, "connection.failed", mapOf("endpoint" to endpoint, "ping_direct" to pingDirect, "ping_ui" to pingUiThread))
  }
}
