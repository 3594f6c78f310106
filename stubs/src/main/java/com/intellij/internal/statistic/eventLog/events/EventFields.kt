// Stands in for the host platform: statistics event fields, events and the values logged with them.
package com.intellij.internal.statistic.eventLog.events

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.FeatureUsageLogger
import com.intellij.lang.Language
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Version

abstract class EventField<T>(val name: String) {
  open fun toLogValue(value: T): Any? = value

  infix fun with(data: T): EventPair<T> = EventPair(this, data)
}

class EventPair<T>(val field: EventField<T>, val data: T) {
  val value: T get() = data

  fun logValue(): Any? = field.toLogValue(data)
}

class PrimitiveEventField<T>(name: String) : EventField<T>(name)

class EnumEventField<T : Enum<*>>(name: String) : EventField<T>(name) {
  override fun toLogValue(value: T): Any? = value.toString()
}

class RoundedLongEventField(name: String) : EventField<Long>(name) {
  override fun toLogValue(value: Long): Any? =
    if (value <= 0) value else java.lang.Long.highestOneBit(value).let { if (it == value) value else it shl 1 }
}

class FloatListEventField(name: String, description: String? = null) : EventField<List<Float>>(name)

object EventFields {
  @JvmStatic
  fun String(name: String, allowedValues: List<String>): EventField<String?> = PrimitiveEventField(name)

  @JvmStatic
  fun Boolean(name: String): EventField<Boolean> = PrimitiveEventField(name)

  @JvmStatic
  fun Boolean(name: String, description: String?): EventField<Boolean> = PrimitiveEventField(name)

  @JvmStatic
  fun Int(name: String, description: String? = null): EventField<Int> = PrimitiveEventField(name)

  @JvmStatic
  fun Double(name: String, description: String? = null): EventField<Double> = PrimitiveEventField(name)

  inline fun <reified T : Enum<*>> Enum(name: String, description: String?): EnumEventField<T> = Enum(name, T::class.java)

  @JvmField
  val DurationMs: EventField<Long> = PrimitiveEventField("duration_ms")

  @JvmStatic
  fun Long(name: String): EventField<Long> = PrimitiveEventField(name)

  @JvmStatic
  fun RoundedLong(name: String): EventField<Long> = RoundedLongEventField(name)

  @JvmStatic
  fun <T : Enum<*>> Enum(name: String, enumClass: Class<T>): EnumEventField<T> = EnumEventField(name)

  inline fun <reified T : Enum<*>> Enum(name: String): EnumEventField<T> = Enum(name, T::class.java)

  @JvmStatic
  fun Class(name: String): EventField<Class<*>> = object : EventField<Class<*>>(name) {
    override fun toLogValue(value: Class<*>): Any? = value.name
  }

  @JvmField
  val VersionByObject: EventField<Version?> = object : EventField<Version?>("version") {
    override fun toLogValue(value: Version?): Any? = value?.let { "${it.major}.${it.minor}" }
  }

  @JvmField
  val FileType: EventField<FileType> = object : EventField<FileType>("file_type") {
    override fun toLogValue(value: FileType): Any? = value.name
  }

  @JvmField
  val Language: EventField<Language?> = object : EventField<Language?>("lang") {
    override fun toLogValue(value: Language?): Any? = value?.id
  }
}

abstract class EventId(val group: EventLogGroup, val eventId: String) {
  protected fun logPairs(pairs: List<EventPair<*>>) {
    FeatureUsageLogger.log(group, eventId, pairs.associate { it.field.name to it.logValue() })
  }
}

class EventId0(group: EventLogGroup, eventId: String) : EventId(group, eventId) {
  fun log(project: Project?) = logPairs(emptyList())
}

class EventId1<T>(group: EventLogGroup, eventId: String, private val field: EventField<T>) : EventId(group, eventId) {
  fun log(value: T) = logPairs(listOf(field with value))

  fun log(project: Project?, value: T) = log(value)
}

class EventId2<T1, T2>(group: EventLogGroup, eventId: String, private val field1: EventField<T1>, private val field2: EventField<T2>) :
  EventId(group, eventId) {
  fun log(value1: T1, value2: T2) = logPairs(listOf(field1 with value1, field2 with value2))
}

class EventId3<T1, T2, T3>(group: EventLogGroup, eventId: String, private val field1: EventField<T1>, private val field2: EventField<T2>,
                           private val field3: EventField<T3>) : EventId(group, eventId) {
  fun log(value1: T1, value2: T2, value3: T3) = logPairs(listOf(field1 with value1, field2 with value2, field3 with value3))
}

/** Logs only the pairs whose field was registered with the event. */
class VarargEventId(group: EventLogGroup, eventId: String, private val fields: List<EventField<*>>) : EventId(group, eventId) {
  fun log(vararg pairs: EventPair<*>) = log(pairs.toList())

  fun log(pairs: List<EventPair<*>>) = logPairs(pairs.filter { it.field in fields })
}
