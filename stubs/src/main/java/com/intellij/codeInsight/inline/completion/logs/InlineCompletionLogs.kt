// Stands in for the host platform: inline completion log fields, registered by phase, and the container of logged values.
package com.intellij.codeInsight.inline.completion.logs

import com.intellij.internal.statistic.eventLog.events.EventField
import com.intellij.internal.statistic.eventLog.events.EventPair
import java.util.concurrent.ConcurrentHashMap

abstract class PhasedLogs(val phase: InlineCompletionLogsContainer.Phase) {
  private val registered = mutableListOf<EventField<*>>()

  val fields: List<EventField<*>>
    get() = registered.toList()

  protected fun <T> register(field: EventField<T>): EventField<T> {
    registered += field
    InlineCompletionLogsContainer.phases[field] = phase
    return field
  }
}

class InlineCompletionLogsContainer {
  enum class Phase { INLINE_API_STARTING, POSTPROCESSING_BEFORE_FILTER_MODEL, INLINE_API_FINISHING }

  private val logs = ConcurrentHashMap<Phase, MutableList<EventPair<*>>>()

  /**
   * Keeps the value under its field's phase; a field that no phased logs registered is refused.
   */
  fun add(pair: EventPair<*>) {
    val phase = phases[pair.field] ?: throw IllegalArgumentException("Field ${pair.field.name} is not registered in any phase")
    logs.computeIfAbsent(phase) { java.util.Collections.synchronizedList(mutableListOf()) }.add(pair)
  }

  fun getLogs(phase: Phase): List<EventPair<*>> = logs[phase]?.toList().orEmpty()

  internal companion object {
    val phases = ConcurrentHashMap<EventField<*>, Phase>()
  }
}
