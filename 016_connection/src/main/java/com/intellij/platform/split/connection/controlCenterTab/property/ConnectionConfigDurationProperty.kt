package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class DurationEntry(val value: String, val unit: DurationUnit) {
  fun toDuration(): Duration? = value.toLongOrNull()?.takeIf { it >= 0 }?.toDuration(unit)
}

/** A duration edited as a number and a unit. */
class ConnectionConfigDurationProperty(name: String, defaultText: String, private val defaultUnit: DurationUnit) :
  ConnectionConfigProperty<DurationEntry>(name, defaultText) {
  val unit: IProperty<DurationUnit> = Property(defaultUnit)

  override fun subscribeOnChange(lifetime: Lifetime, handler: (DurationEntry) -> Unit) {
    value.change.advise(lifetime) { handler(DurationEntry(it, unit.value)) }
    unit.change.advise(lifetime) { handler(DurationEntry(value.value, it)) }
  }

  override fun reset() {
    unit.set(defaultUnit)
    super.reset()
  }
}
