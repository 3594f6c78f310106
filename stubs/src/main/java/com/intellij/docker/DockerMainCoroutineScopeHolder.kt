// Stands in for the host platform: the Docker plug-in's application-wide coroutine scope.
package com.intellij.docker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DockerMainCoroutineScopeHolder private constructor() {
  val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  fun launch(block: suspend CoroutineScope.() -> Unit): Job = coroutineScope.launch(block = block)

  companion object {
    private val instance = DockerMainCoroutineScopeHolder()

    @JvmStatic
    fun getInstance(): DockerMainCoroutineScopeHolder = instance
  }
}
