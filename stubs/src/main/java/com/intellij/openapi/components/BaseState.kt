// Stands in for the host platform: a settings state whose stored properties know their defaults.
package com.intellij.openapi.components

import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class BaseState {
  private val properties = ArrayList<StoredProperty<*>>()

  @Suppress("FunctionName")
  fun __getProperties(): List<StoredProperty<*>> = properties

  protected fun <T> property(defaultValue: T): PropertyDelegateProvider<BaseState, StoredProperty<T>> =
    PropertyDelegateProvider { _, property -> StoredProperty(property.name, defaultValue).also { properties.add(it) } }
}

class StoredProperty<T>(val name: String, private val defaultValue: T) : ReadWriteProperty<BaseState, T> {
  @Volatile
  private var value: T = defaultValue

  fun isEqualToDefault(): Boolean = value == defaultValue

  override fun getValue(thisRef: BaseState, property: KProperty<*>): T = value

  override fun setValue(thisRef: BaseState, property: KProperty<*>, value: T) {
    this.value = value
  }
}
