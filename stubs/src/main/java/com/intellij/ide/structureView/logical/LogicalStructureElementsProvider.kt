// Stands in for the host platform: gives the child elements of a logical-structure node; providers are registered per parent type.
package com.intellij.ide.structureView.logical

import com.intellij.openapi.extensions.ExtensionPointName
import java.lang.reflect.ParameterizedType

interface LogicalStructureElementsProvider<P, C> {
  fun getElements(parent: P): List<C>

  fun isApplicable(parent: P): Boolean = true

  companion object {
    @JvmField
    val EP_NAME: ExtensionPointName<LogicalStructureElementsProvider<*, *>> = ExtensionPointName("com.intellij.logicalStructureElementsProvider")

    /** The registered providers whose parent type takes [parent] and that apply to it, in registration order. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun getProviders(parent: Any): List<LogicalStructureElementsProvider<Any, Any>> = EP_NAME.extensionList
      .map { it as LogicalStructureElementsProvider<Any, Any> }
      .filter { provider -> parentType(provider.javaClass)?.isInstance(parent) == true && provider.isApplicable(parent) }

    private fun parentType(type: Class<*>): Class<*>? = type.genericInterfaces.filterIsInstance<ParameterizedType>()
      .firstOrNull { LogicalStructureElementsProvider::class.java.isAssignableFrom(it.rawType as Class<*>) }
      ?.actualTypeArguments?.get(0)?.let { (it as? ParameterizedType)?.rawType ?: it } as? Class<*>
  }
}

interface ExternalElementsProvider<P, C> : LogicalStructureElementsProvider<P, C>
