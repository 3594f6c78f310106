// Stands in for the host platform: the data context of a component: what the data providers registered on it and its ancestors give.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataProvider
import java.awt.Component
import javax.swing.JComponent

class DataManager private constructor() {
  fun getDataContext(component: Component?): DataContext = object : DataContext {
    @Suppress("UNCHECKED_CAST")
    override fun <T> getData(key: DataKey<T>): T? = generateSequence(component) { it.parent }.firstNotNullOfOrNull { parent ->
      ((parent as? JComponent)?.getClientProperty(DataProvider::class.java) as? DataProvider)?.getData(key.name)
    } as T?
  }

  companion object {
    private val instance = DataManager()

    @JvmStatic
    fun getInstance(): DataManager = instance

    @JvmStatic
    fun registerDataProvider(component: JComponent, provider: DataProvider) {
      component.putClientProperty(DataProvider::class.java, provider)
    }

    @JvmStatic
    fun removeDataProvider(component: JComponent) {
      component.putClientProperty(DataProvider::class.java, null)
    }
  }
}
