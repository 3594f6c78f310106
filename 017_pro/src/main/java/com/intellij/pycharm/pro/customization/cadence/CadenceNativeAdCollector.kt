package com.intellij.pycharm.pro.customization.cadence

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector

object CadenceNativeAdCollector : CounterUsagesCollector() {
  private val GROUP = EventLogGroup("cadence.native.ad", 1)
  private val USER_GROUP = EventFields.String("user_group", listOf("unseen", "saw_notification", "installed"))

  val notificationShown = GROUP.registerEvent("notification.shown", USER_GROUP)
  val notificationInstallClicked = GROUP.registerEvent("notification.install.clicked", USER_GROUP)

  override fun getGroup(): EventLogGroup = GROUP
}
