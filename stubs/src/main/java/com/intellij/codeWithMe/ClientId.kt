// Stands in for the host platform: the id of the client (local or remote) on whose behalf code runs.
package com.intellij.codeWithMe

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

data class ClientId(val value: String) {
  companion object {
    private val currentId = ThreadLocal<ClientId?>()

    val localId: ClientId = ClientId("Host")

    val current: ClientId get() = currentId.get() ?: localId

    fun <T> withClientId(clientId: ClientId?, action: () -> T): T {
      val previous = currentId.get()
      currentId.set(clientId)
      try {
        return action()
      }
      finally {
        currentId.set(previous)
      }
    }

    fun <T> withExplicitClientId(clientId: ClientId?, action: () -> T): T = withClientId(clientId, action)

    /** The coroutine context that keeps the current client id. */
    fun coroutineContext(): CoroutineContext = current.asContextElement()

    internal fun set(clientId: ClientId?): ClientId? = currentId.get().also { currentId.set(clientId) }
  }
}

private class ClientIdElement(private val clientId: ClientId) : ThreadContextElement<ClientId?> {
  companion object Key : CoroutineContext.Key<ClientIdElement>

  override val key: CoroutineContext.Key<*> get() = Key
  override fun updateThreadContext(context: CoroutineContext): ClientId? = ClientId.set(clientId)
  override fun restoreThreadContext(context: CoroutineContext, oldState: ClientId?) {
    ClientId.set(oldState)
  }
}

fun ClientId.asContextElement(): CoroutineContext = ClientIdElement(this)
