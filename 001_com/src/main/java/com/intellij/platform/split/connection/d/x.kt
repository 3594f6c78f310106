package com.intellij.platform.split.connection.d

/** A wire that timed out. */
object x : a()
