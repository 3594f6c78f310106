/*
 * Holds a client session listener, a lifetime definition and a remote project session, and run()
 * hands the latter two to the listener's beforeProjectSessionInitialized hook.
 */
package com.jetbrains.rdserver.session

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

internal class ProjectSessionInitializer(private val listener: RemoteClientSessionListener, private val lifetimeDefinition: LifetimeDefinition, private val session: RemoteProjectSessionImpl) {

    suspend fun run() {
        // Any exception the listener throws propagates out of run().
        listener.beforeProjectSessionInitialized(lifetimeDefinition, session)
    }
}
