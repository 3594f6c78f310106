package com.intellij.platform.split.connection.d

/** A wire that is connected. */
object A : a() {
  val e: A get() = this
}
