/*
 * Declares the statistics event group for the TRACE recorder, where detailed inline completion
 * events are logged. It registers two vararg events on one group. The first records the end of a
 * completion session with the inserted text, its offsets, prefix, suffix, file data and context
 * items. The second later records how that inserted text looks after a measured duration. Both
 * events carry REQUEST_ID, so the records of one request can be joined.
 */
package com.intellij.ml.llm.completion.cloud.logs

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.eventLog.events.VarargEventId
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector

/**
 *  Collector for the TRACE recorder with detailed inline completion events,
 *  including inserted text and its context.
 */
object InlineCompletionTraceCollector : CounterUsagesCollector() {
  /**
   * Version 1 is the schema version of this group. The "TRACE" recorder id sends these events to
   * that recorder instead of the default one.
   */
  private val group = EventLogGroup(
    "trace.inline.completion",
    1,
    "TRACE",
    "Detailed logs of code completions with inserted text and context"
  )

  /**
   * Kotlin code refers to this event as suggestionInserted, but it is logged under the id
   * "session.finished". Callers log it through VarargEventId with values for the fields listed
   * here.
   */
  internal val suggestionInserted = group.registerVarargEvent("session.finished",
                                                              "Code completion session finished",
                                                              REQUEST_ID,
                                                              FINISH_TYPE,
                                                              OFFSET_START,
                                                              OFFSET_END,
                                                              INSERTED_TEXT,
                                                              PREFIX,
                                                              SUFFIX,
                                                              FILE_NAME,
                                                              FILE_EXTENSION,
                                                              CONTEXT_ITEMS)

  /**
   * Shares REQUEST_ID and the offset and text fields with the session.finished event. This lets a
   * later snapshot of the inserted text be matched to the session that inserted it.
   */
  internal val insertedSuggestionState = group.registerVarargEvent("suggestion.inserted.state",
                                                                   "This event tracks how the previously inserted suggestion changes over time",
                                                                   REQUEST_ID,
                                                                   EventFields.DurationMs,
                                                                   OFFSET_START,
                                                                   OFFSET_END,
                                                                   INSERTED_TEXT)

  /**
   * Returns the same group the events above were registered on.
   */
  override fun getGroup() = group

}
