// Stands in for the host platform: the facets of a module, holding those that are added.
package com.intellij.facet

import com.intellij.openapi.module.Module
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FacetManager private constructor() {
  val facets: MutableList<Facet<*>> = CopyOnWriteArrayList()

  fun addFacet(facet: Facet<*>) {
    facets += facet
  }

  /** Nothing here listens for facet changes. */
  fun facetConfigurationChanged(facet: Facet<*>) {
  }

  companion object {
    private val managers = WeakHashMap<Module, FacetManager>()

    @JvmStatic
    fun getInstance(module: Module): FacetManager = synchronized(managers) { managers.getOrPut(module) { FacetManager() } }
  }
}
