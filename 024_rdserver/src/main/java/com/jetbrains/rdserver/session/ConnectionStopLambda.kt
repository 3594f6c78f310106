/*
 * Holds a connection starter and a lifetime definition as a suspend callable; invoking it calls
 * start on the starter with the stored lifetime and returns the resulting handle.
 */
package com.jetbrains.rdserver.session

import com.intellij.platform.split.connection.impl.core.api.ConnectionHandle
import com.intellij.platform.split.connection.impl.core.api.ConnectionStarter
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope

internal class ConnectionStopLambda internal constructor(
  internal val connection: ConnectionStarter,
  internal val lifetime: LifetimeDefinition
) {
  suspend operator fun invoke(scope: CoroutineScope): ConnectionHandle {
    return connection.start(lifetime)
  }
}
