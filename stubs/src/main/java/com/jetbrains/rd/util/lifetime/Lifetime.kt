// Stands in for the host platform: the protocol framework's lifetimes, which run their termination actions when ended.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class Lifetime internal constructor(private val eternal: Boolean) {
  private val actions = ArrayList<() -> Unit>()
  @Volatile
  internal var alive = true
    private set

  val coroutineScope: CoroutineScope by lazy {
    CoroutineScope(SupervisorJob() + Dispatchers.Default).also { scope -> onTermination { scope.cancel() } }
  }

  fun onTermination(action: () -> Unit) {
    val runNow = synchronized(actions) { if (alive) { actions.add(action); false } else true }
    if (runNow) action()
  }

  fun <T> bracketIfAlive(opening: () -> T, terminationAction: () -> Unit): T? {
    if (!alive) return null
    val result = opening()
    onTermination(terminationAction)
    return result
  }

  /** Runs [opening] and, when the lifetime ends, [terminationAction]; an ended lifetime throws instead. */
  fun <T : Any> bracketOrThrow(opening: () -> T, terminationAction: () -> Unit): T =
    bracketIfAlive(opening, terminationAction) ?: throw kotlin.coroutines.cancellation.CancellationException("The lifetime has ended")

  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { nested -> onTermination { nested.terminate() } }

  protected fun terminateLifetime(): Boolean {
    if (eternal) return false
    val toRun = synchronized(actions) {
      if (!alive) return false
      alive = false
      actions.reversed().also { actions.clear() }
    }
    toRun.forEach { it() }
    return true
  }

  companion object {
    @JvmStatic
    val Eternal: Lifetime = Lifetime(true)
    @get:JvmName("eternalLifetime")
    val eternal: Lifetime get() = Eternal

    inline fun <T> using(block: (Lifetime) -> T): T {
      val definition = LifetimeDefinition()
      try {
        return block(definition)
      }
      finally {
        definition.terminate()
      }
    }
  }
}

class LifetimeDefinition : Lifetime(false) {
  val lifetime: Lifetime get() = this

  fun terminate(): Boolean = terminateLifetime()
}

val Lifetime.isAlive: Boolean get() = alive
val Lifetime.isNotAlive: Boolean get() = !alive
