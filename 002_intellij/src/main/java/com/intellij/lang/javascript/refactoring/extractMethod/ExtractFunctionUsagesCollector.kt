/*
 * Counts finished extract-function refactorings in the usage statistics group js.extract.function,
 * version 1, recording the declaration type and whether it could be configured.
 */
package com.intellij.lang.javascript.refactoring.extractMethod

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.eventLog.events.EventId2
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector
import kotlin.jvm.JvmStatic

internal object ExtractFunctionUsagesCollector : CounterUsagesCollector() {
  private val GROUP: EventLogGroup = EventLogGroup("js.extract.function", 1)

  /**
   * The two fields are declared in the same order as the arguments that refactoringFinished passes
   * to log.
   */
  private val REFACTORING_FINISHED = GROUP.registerEvent("refactoring.finished",
                                                         EventFields.Enum("type", FunctionDeclarationType::class.java),
                                                         EventFields.Boolean("type_configurable"))

  override fun getGroup(): EventLogGroup = GROUP

  /**
   * JvmStatic lets Java callers invoke this on the class without going through INSTANCE.
   */
  @JvmStatic
  fun refactoringFinished(settings: JSExtractFunctionSettings) {
    REFACTORING_FINISHED.log(settings.declarationType, settings.isDeclarationTypeConfigurable)
  }
}
