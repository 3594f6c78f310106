package com.intellij.platform.split.connection.c.c.x

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Connection set-up limits: how long opening a connection may take. */
class A(@Volatile private var connectTimeout: Duration) {
  fun c(): Duration = connectTimeout

  fun c(value: Duration) {
    connectTimeout = value
  }

  companion object {
    private val instance = A(30.seconds)

    fun c(): A = instance
  }
}
