// Stands in for the host platform: the components of a client's remote UI, each with the model it was converted to, by id.
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ConverterStorage private constructor() {
  private val components = ConcurrentHashMap<Int, Pair<Component, Any>>()
  private val nextId = AtomicInteger()

  fun storeComponent(component: Component, model: Any, lifetime: Lifetime) {
    val id = nextId.incrementAndGet()
    components[id] = component to model
    lifetime.onTermination { components.remove(id) }
  }

  fun tryGetComponentByDataId(id: Int): Component? = components[id]?.first

  companion object {
    private val storages = WeakHashMap<ClientAppSession, ConverterStorage>()

    fun getInstance(session: ClientAppSession): ConverterStorage = synchronized(storages) { storages.getOrPut(session) { ConverterStorage() } }

    fun getComponentId(component: Component?, session: ClientAppSession): Int? =
      component?.let { getInstance(session).components.entries.firstOrNull { entry -> entry.value.first == it }?.key }
  }
}
