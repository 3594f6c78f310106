package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** A setting edited as text; [subscribeOnChange] tells its parsed entry on each change. */
abstract class ConnectionConfigProperty<T>(val name: String, private val defaultText: String) {
  val value: IProperty<String> = Property(defaultText)

  abstract fun subscribeOnChange(lifetime: Lifetime, handler: (T) -> Unit)

  open fun reset() {
    value.set(defaultText)
  }
}
