// Stands in for the host platform: the engine that gathers a client's document patches in sessions, the current one open until closed.
package com.jetbrains.rd.ide.requests

import com.jetbrains.rd.ide.model.RdPatchItem
import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.CopyOnWriteArrayList

interface IRdPatchEngine {
  val currentChangeScope: ChangeScope
  fun openAccumulatingSession(accumulate: Boolean, name: String, owner: Any): SessionToken
  fun closeCurrentSession(name: String)
}

class PatchSession(val name: String) {
  val changes: MutableList<RdPatchItem> = CopyOnWriteArrayList()
  private val completed = CompletableDeferred<Unit>()

  fun complete() {
    completed.complete(Unit)
  }

  suspend fun awaitCompleted() = completed.await()
}

class SessionToken(val session: PatchSession)

/** Where pushed changes go: the open session, if any. */
class ChangeScope(private val engine: RdPatchEngine) {
  fun pushChange(item: RdPatchItem) {
    engine.currentSession?.changes?.add(item)
  }
}

class RdPatchEngine : IRdPatchEngine {
  @Volatile
  var currentSession: PatchSession? = null
    private set

  override val currentChangeScope = ChangeScope(this)

  override fun openAccumulatingSession(accumulate: Boolean, name: String, owner: Any): SessionToken =
    SessionToken(PatchSession(name).also { currentSession = it })

  override fun closeCurrentSession(name: String) {
    currentSession?.complete()
    currentSession = null
  }
}
