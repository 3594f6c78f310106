package com.intellij.platform.split.connection.d

/** A wire whose connection was lost, with the reason. */
class b(private val message: String?) : a() {
  fun d(): String? = message
}
