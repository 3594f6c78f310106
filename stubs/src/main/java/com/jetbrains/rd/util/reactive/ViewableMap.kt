// Stands in for the host platform: a map that tells its listeners of added and removed entries.
package com.jetbrains.rd.util.reactive

import com.intellij.openapi.application.ModalityState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

enum class AddRemove { Add, Remove }

interface IMutableViewableMap<K : Any, V : Any> {
  operator fun get(key: K): V?
  operator fun set(key: K, value: V)
  fun remove(key: K): V?
  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, K, V) -> Unit)
}

interface IViewableMap<K : Any, V : Any> : Map<K, V> {
  /** Calls [handler] for each present and added entry, with a lifetime that ends when the entry is removed or replaced. */
  fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit)

  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) =
    view(lifetime) { entryLifetime, entry -> handler(entryLifetime, entry.key, entry.value) }
}

/** Keeps in [target] the transformed value of each entry while the entry lasts. */
fun <K : Any, V : Any, R : Any> IViewableMap<K, V>.flowInto(lifetime: Lifetime, target: IMutableViewableMap<K, R>, transform: (V) -> R) =
  view(lifetime) { entryLifetime, key, value ->
    target[key] = transform(value)
    entryLifetime.onTermination { target.remove(key) }
  }

class ViewableMap<K : Any, V : Any> private constructor(private val map: ConcurrentHashMap<K, V>) : IMutableViewableMap<K, V>, IViewableMap<K, V>, Map<K, V> by map {
  constructor() : this(ConcurrentHashMap())
  private val removeListeners = CopyOnWriteArrayList<Pair<K, (V) -> Unit>>()
  private val listeners = CopyOnWriteArrayList<(AddRemove, K, V) -> Unit>()

  override operator fun get(key: K): V? = map[key]

  override operator fun set(key: K, value: V) {
    map.put(key, value)?.let { old -> listeners.forEach { it(AddRemove.Remove, key, old) } }
    listeners.forEach { it(AddRemove.Add, key, value) }
  }

  override fun remove(key: K): V? = map.remove(key)?.also { removed ->
    removeListeners.filter { it.first == key }.forEach { it.second(removed) }
    listeners.forEach { it(AddRemove.Remove, key, removed) }
  }

  /** Hands [handler] each entry, present or added, with a lifetime that ends when the entry is removed or replaced. */
  override fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) {
    val entries = ConcurrentHashMap<K, com.jetbrains.rd.util.lifetime.LifetimeDefinition>()
    adviseAddRemove(lifetime) { kind, key, value ->
      entries.remove(key)?.terminate()
      if (kind == AddRemove.Add) handler(lifetime.createNested().also { entries[key] = it }, key, value)
    }
  }

  /** Tells [handler] of the present entries, then of each added and removed one, while [lifetime] lasts. */
  override fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, K, V) -> Unit) {
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
    map.forEach { (key, value) -> handler(AddRemove.Add, key, value) }
  }

  /** Calls [handler] when the entry of [key] is removed while [lifetime] lasts. */
  fun adviseRemoveItem(lifetime: Lifetime, key: K, modalityState: ModalityState, handler: (V) -> Unit) {
    val listener = key to handler
    removeListeners.add(listener)
    lifetime.onTermination { removeListeners.remove(listener) }
  }

  override fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit) {
    val entryLifetimes = HashMap<K, LifetimeDefinition>()
    adviseAddRemove(lifetime) { kind, key, value ->
      if (kind == AddRemove.Add) {
        val entryLifetime = lifetime.createNested().also { entryLifetimes[key] = it }
        handler(entryLifetime, java.util.AbstractMap.SimpleImmutableEntry(key, value))
      }
      else {
        entryLifetimes.remove(key)?.terminate()
      }
    }
  }
}
