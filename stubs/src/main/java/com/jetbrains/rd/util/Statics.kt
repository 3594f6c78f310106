// Stands in for the host platform: the protocol framework's replaceable static instances, one stack per type.
package com.jetbrains.rd.util

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/** Makes the protocol framework's loggers. */
interface ILoggerFactory

class Statics<T : Any> private constructor() {
  private val stack = CopyOnWriteArrayList<T>()

  /** Makes [value] the current instance until the returned handle is closed. */
  fun push(value: T): AutoCloseable {
    stack.add(value)
    return AutoCloseable { stack.remove(value) }
  }

  companion object {
    private val all = ConcurrentHashMap<KClass<*>, Statics<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> of(type: KClass<T>): Statics<T> = all.computeIfAbsent(type) { Statics<T>() } as Statics<T>
  }
}
