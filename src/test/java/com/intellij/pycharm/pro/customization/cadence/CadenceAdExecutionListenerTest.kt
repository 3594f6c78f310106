package com.intellij.pycharm.pro.customization.cadence

import com.intellij.execution.ExecutionManager
import com.intellij.execution.configurations.RunProfile
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.internal.statistic.eventLog.FeatureUsageLogger
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.python.statistics.PyPackageUsageStatistics
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import java.nio.file.Files

class CadenceAdExecutionListenerTest {
  private val project = ProjectManager.getInstance().loadAndOpenProject(Files.createTempDirectory("torch-project").toString()).apply {
    PyPackageUsageStatistics.getInstance(this).state.statistics[PyPackageUsageStatistics.PackageVersion("Torch", "2.1")] = 3
  }

  @AfterEach
  fun tearDown() {
    Registry.get("cadence.always.show.native.ad").setValue(false)
  }

  private fun shownEvents() = FeatureUsageLogger.events.filter { it.groupId == "cadence.native.ad" && it.eventId == "notification.shown" }

  private fun run() {
    val profile = object : RunProfile {
      override fun getName() = "train"
    }
    project.messageBus.syncPublisher(ExecutionManager.EXECUTION_TOPIC).processStartScheduled("Run", ExecutionEnvironment(project, profile))
  }

  @Test
  fun `with no licence and no sign-in a torch project gets no notification`() {
    val before = shownEvents().size
    run()
    Thread.sleep(500)
    assertEquals(before, shownEvents().size)
    assertFalse(notificationShownV2)
  }

  @Test
  fun `the registry override shows the unseen notification on every run`() {
    Registry.get("cadence.always.show.native.ad").setValue(true)
    val before = shownEvents().size
    run()
    run()
    assertEquals(listOf("unseen", "unseen"), shownEvents().drop(before).map { it.data["user_group"] })
    assertFalse(notificationShownV2)
  }
}
