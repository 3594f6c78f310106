package com.intellij.ml.llm.completion.cloud.logs

import com.intellij.internal.statistic.eventLog.events.EventField
import com.intellij.internal.statistic.eventLog.events.EventFields

class LogsContextItem(val filepath: String, val content: String)

enum class FinishType { SELECTED, TYPED, ESCAPE, CARET_CHANGED, OTHER }

private class TraceField<T>(name: String) : EventField<T>(name)

internal val REQUEST_ID: EventField<Long> = EventFields.Long("request_id")
internal val FINISH_TYPE: EventField<FinishType> = EventFields.Enum<FinishType>("finish_type")
internal val OFFSET_START: EventField<Int> = TraceField("offset_start")
internal val OFFSET_END: EventField<Int> = TraceField("offset_end")
internal val INSERTED_TEXT: EventField<String> = TraceField("inserted_text")
internal val PREFIX: EventField<String> = TraceField("prefix")
internal val SUFFIX: EventField<String> = TraceField("suffix")
internal val FILE_NAME: EventField<String> = TraceField("file_name")
internal val FILE_EXTENSION: EventField<String> = TraceField("file_extension")
internal val CONTEXT_ITEMS: EventField<List<LogsContextItem>> = object : EventField<List<LogsContextItem>>("context_items") {
  override fun toLogValue(value: List<LogsContextItem>): Any = value.map { mapOf("filepath" to it.filepath, "content" to it.content) }
}
