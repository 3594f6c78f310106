package com.intellij.platform.split.connection.c.c

/** One connection limit: a value that the settings change. */
open class e(@Volatile private var value: Any) {
  fun c(): Any = value

  fun c(value: Any) {
    this.value = value
  }
}
