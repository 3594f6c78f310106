// Stands in for the host platform: a value computed once, by the first caller that suspends for it.
package com.intellij.platform.searchEverywhere.utils

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SuspendLazyProperty<T>(private val initializer: suspend () -> T) {
  private val mutex = Mutex()
  private var computed = false
  private var value: T? = null

  @Suppress("UNCHECKED_CAST")
  suspend fun getValue(): T = mutex.withLock {
    if (!computed) {
      value = initializer()
      computed = true
    }
    value as T
  }
}

fun <T> suspendLazy(initializer: suspend () -> T): SuspendLazyProperty<T> = SuspendLazyProperty(initializer)
