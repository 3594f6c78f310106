// Stands in for the host platform: sets a field of an object, by name, through reflection.
package com.jetbrains.rd.platform.codeWithMe.lux.util

fun Any.setField(name: String, value: Any?) {
  val field = generateSequence<Class<*>>(javaClass) { it.superclass }.firstNotNullOf { type ->
    type.declaredFields.firstOrNull { it.name == name }
  }
  field.isAccessible = true
  field.set(this, value)
}
