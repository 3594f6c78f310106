// Stands in for the host platform: the protocol model of the solution (the project) a client works on.
package com.jetbrains.rd.ide.model

class Solution {
  private val extensions = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

  fun <T : Any> getOrCreateExtension(type: Class<T>, create: () -> T): T = type.cast(extensions.computeIfAbsent(type) { create() })
}
