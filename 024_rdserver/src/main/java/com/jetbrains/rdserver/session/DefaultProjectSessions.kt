package com.jetbrains.rdserver.session

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

/** Gives the client a session of the default project too, ended with the client's lifetime. */
internal fun onDefaultProjectCreated(session: RemoteAppSessionImpl, lifetime: LifetimeDefinition, defaultProject: Project) {
  val projectSession = RemoteProjectSessionImpl(defaultProject, session)
  lifetime.onTermination { session.projectSessions.remove(projectSession) }
}
