package com.intellij.platform.split.connection.d.d.c

import com.intellij.platform.split.connection.d.C
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Opens a client's connection; it lives as long as the given lifetime. */
fun interface A {
  suspend fun d(lifetime: LifetimeDefinition): C
}
