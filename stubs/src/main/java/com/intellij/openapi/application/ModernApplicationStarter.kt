// Stands in for the host platform: a starter whose work is a coroutine.
package com.intellij.openapi.application

abstract class ModernApplicationStarter : ApplicationStarter {
  abstract suspend fun start(args: List<String>)
}
