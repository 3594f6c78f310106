// Stands in for the host platform: the editors of one opened file, available once they are created.
package com.intellij.openapi.fileEditor.impl

import kotlinx.coroutines.CompletableDeferred

class EditorComposite {
  private val available = CompletableDeferred<Unit>()

  fun setAvailable() {
    available.complete(Unit)
  }

  suspend fun waitForAvailable() {
    available.await()
  }
}
