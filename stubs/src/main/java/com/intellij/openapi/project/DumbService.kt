// Stands in for the host platform: whether a project is indexing (dumb), as set.
package com.intellij.openapi.project

import java.util.concurrent.ConcurrentHashMap

class DumbService private constructor() {
  @Volatile
  var isDumb: Boolean = false

  /** While indexing, only actions that are dumb-aware may run. */
  fun isUsableInCurrentContext(action: Any): Boolean = !isDumb || action is DumbAware

  companion object {
    private val services = ConcurrentHashMap<Project, DumbService>()

    @JvmStatic
    fun getInstance(project: Project): DumbService = services.computeIfAbsent(project) { DumbService() }

    @JvmStatic
    fun isDumb(project: Project): Boolean = getInstance(project).isDumb
  }
}
