// Stands in for the host platform: a map that tells its listeners of removed entries.
package com.jetbrains.rd.util.reactive

import com.intellij.openapi.application.ModalityState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ViewableMap<K : Any, V : Any> {
  private val map = ConcurrentHashMap<K, V>()
  private val removeListeners = CopyOnWriteArrayList<Pair<K, (V) -> Unit>>()

  operator fun get(key: K): V? = map[key]

  operator fun set(key: K, value: V) {
    map[key] = value
  }

  fun remove(key: K): V? = map.remove(key)?.also { removed ->
    removeListeners.filter { it.first == key }.forEach { it.second(removed) }
  }

  /** Calls [handler] when the entry of [key] is removed while [lifetime] lasts. */
  fun adviseRemoveItem(lifetime: Lifetime, key: K, modalityState: ModalityState, handler: (V) -> Unit) {
    val listener = key to handler
    removeListeners.add(listener)
    lifetime.onTermination { removeListeners.remove(listener) }
  }
}
