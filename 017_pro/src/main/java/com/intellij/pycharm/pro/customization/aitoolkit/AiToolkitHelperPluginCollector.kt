package com.intellij.pycharm.pro.customization.aitoolkit

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector

object AiToolkitHelperPluginCollector : CounterUsagesCollector() {
  private val GROUP = EventLogGroup("aitoolkit.helper", 1)

  val projectOfInterestDetected = GROUP.registerEvent("project.of.interest.detected")
  val runClicked = GROUP.registerEvent("run.clicked", EventFields.Boolean("is_active"))
  val installButtonClicked = GROUP.registerEvent("install.button.clicked")
  val noThanksButtonClicked = GROUP.registerEvent("no.thanks.button.clicked")
  val pluginInstalled = GROUP.registerEvent("plugin.installed")

  override fun getGroup(): EventLogGroup = GROUP
}
