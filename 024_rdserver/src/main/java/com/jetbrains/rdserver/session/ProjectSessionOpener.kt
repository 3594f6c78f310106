package com.jetbrains.rdserver.session

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import kotlinx.coroutines.CoroutineScope

/** Loads what the client's solution needs before its project session opens: no solution caches exist in this program. */
internal class SolutionPreloader(private val solution: Solution) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = Unit
}

/** Opens the client's project session and tells the listener; the session ends with [lifetime]. */
internal class ProjectSessionOpener(
  private val listener: RemoteClientSessionListener,
  private val lifetime: LifetimeDefinition,
  private val session: RemoteProjectSessionImpl,
  private val solution: Solution,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    lifetime.onTermination { session.appSession.projectSessions.remove(session) }
    listener.projectSessionOpened(lifetime, session)
  }
}
