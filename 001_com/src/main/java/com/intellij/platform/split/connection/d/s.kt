package com.intellij.platform.split.connection.d

/** A wire that is being set up. */
object s : a() {
  val e: s get() = this
}
