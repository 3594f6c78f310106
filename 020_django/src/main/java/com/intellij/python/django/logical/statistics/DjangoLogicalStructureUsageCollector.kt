/*
 * Declares the usage-statistics counter group for the Django logical structure view and its two
 * events: one for code generation started from an empty node, carrying entity and invoke types,
 * and one for opening the view from a gutter, carrying a class. Callers log only through the two
 * public functions, while the fields and events stay private.
 */
package com.intellij.python.django.logical.statistics

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EnumEventField
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.eventLog.events.EventId1
import com.intellij.internal.statistic.eventLog.events.EventId2
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector

object DjangoLogicalStructureUsageCollector : CounterUsagesCollector() {

  enum class CodeGenEntityType {
    ADMIN_FOR_MODEL,
    SERIALIZER_FOR_MODEL,
  }

  enum class CodeGenInvokeType {
    WITH_AI,
    WITH_TEMPLATE
  }


  /**
   * Group id with version 1; every event below is registered into this group, which getGroup hands
   * to the statistics framework.
   */
  private val GROUP = EventLogGroup("django.logical.structure.usage", 1)

  private val CODE_GENERATION_ENTITY_TYPE: EnumEventField<CodeGenEntityType> = EventFields.Enum<CodeGenEntityType>(
    "entity_type"
  )
  private val CODE_GENERATION_INVOKE_TYPE: EnumEventField<CodeGenInvokeType> = EventFields.Enum<CodeGenInvokeType>(
    "invoke_type"
  )
  private val CODE_GENERATION_INVOKED_EVENT: EventId2<CodeGenEntityType, CodeGenInvokeType> = GROUP.registerEvent(
    "code.generation.invoked",
    CODE_GENERATION_ENTITY_TYPE,
    CODE_GENERATION_INVOKE_TYPE,
    "Related entity code generation invoked from Logical Structure empty node"
  )

  /**
   * The logged value is a Class object, so callers pass the logical model's class rather than an
   * instance of it.
   */
  private val MODEL_CLASS_FIELD = EventFields.Class("model_class")
  private val GUTTER_NAVIGATION_HAPPENED_EVENT : EventId1<Class<*>> = GROUP.registerEvent(
    "gutter.navigation.happened",
    MODEL_CLASS_FIELD,
    "Logical Structure opened using gutter action"
  )

  override fun getGroup(): EventLogGroup = GROUP

  fun onCodeGenerationInvoked(entityType: CodeGenEntityType, invokeType: CodeGenInvokeType) {
    CODE_GENERATION_INVOKED_EVENT.log(entityType, invokeType)
  }

  fun onLogicalStructureOpenedFromGutter(logicalModel: Class<*>) {
    GUTTER_NAVIGATION_HAPPENED_EVENT.log(logicalModel)
  }

}
