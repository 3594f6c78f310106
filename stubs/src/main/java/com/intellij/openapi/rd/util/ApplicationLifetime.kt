// Stands in for the host platform: the application's lifetime, which ends when the application exits.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.impl.ApplicationImpl
import com.jetbrains.rd.util.lifetime.Lifetime

val Application.lifetime: Lifetime
  get() = (this as ApplicationImpl).lifetime
