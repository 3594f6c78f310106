package com.intellij.platform.split.connection.c

/** Names the certificate extension that the host session reads. */
class q private constructor() {
  companion object c {
    private val instance = q()

    fun c(): q = instance
  }
}
