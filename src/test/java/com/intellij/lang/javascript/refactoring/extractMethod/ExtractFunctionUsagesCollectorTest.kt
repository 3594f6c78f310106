package com.intellij.lang.javascript.refactoring.extractMethod

import com.intellij.internal.statistic.eventLog.FeatureUsageLogger
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector
import com.intellij.openapi.extensions.ExtensionPointName
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ExtractFunctionUsagesCollectorTest {
  @Test
  fun `a finished extraction logs its declaration type and whether it was configurable`() {
    val collector = ExtensionPointName<CounterUsagesCollector>("com.intellij.statistics.counterUsagesCollector").extensionList
      .filterIsInstance<ExtractFunctionUsagesCollector>().single()
    val settings = object : JSExtractFunctionSettings {
      override val declarationType = FunctionDeclarationType.ARROW_FUNCTION
      override val isDeclarationTypeConfigurable = true
    }

    collector.refactoringFinished(settings)

    assertEquals(FeatureUsageLogger.LoggedEvent("js.extract.function", 1, "refactoring.finished",
                                                mapOf("type" to "ARROW_FUNCTION", "type_configurable" to true)),
                 FeatureUsageLogger.events.last { it.groupId == "js.extract.function" })
  }
}
