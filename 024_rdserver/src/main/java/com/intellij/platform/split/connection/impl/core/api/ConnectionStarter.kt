package com.intellij.platform.split.connection.impl.core.api

import com.jetbrains.rd.util.lifetime.Lifetime

interface ConnectionHandle {
  val lifetime: Lifetime
}

fun interface ConnectionStarter {
  suspend fun start(lifetime: Lifetime): ConnectionHandle
}
