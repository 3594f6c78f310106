/*
 * Listens for creation of the default project and hands that project, together with the stored
 * remote app session and lifetime definition, to onDefaultProjectCreated for handling.
 */
package com.jetbrains.rdserver.session

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.impl.DefaultProjectListener
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl

class RemoteSessionProjectListener internal constructor(
  internal val session: RemoteAppSessionImpl,
  internal val lifetime: LifetimeDefinition
) : DefaultProjectListener {
  override fun defaultProjectImplCreated(defaultProject: Project) {
    onDefaultProjectCreated(session, lifetime, defaultProject)
  }
}
