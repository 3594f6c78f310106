// Stands in for the host platform: a protocol connection, holding the models that its two sides share.
package com.jetbrains.rd.framework

import java.util.concurrent.ConcurrentHashMap

open class IProtocol(val name: String) {
  private val extensions = ConcurrentHashMap<Class<*>, Any>()

  fun <T : Any> getOrCreateExtension(type: Class<T>, create: () -> T): T = type.cast(extensions.computeIfAbsent(type) { create() })
}
