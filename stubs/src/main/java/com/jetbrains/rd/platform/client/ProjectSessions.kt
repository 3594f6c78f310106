// Stands in for the host platform: finds a client's session of a project by the project's protocol id.
@file:JvmName("ProjectSessions")
package com.jetbrains.rd.platform.client

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.rdProjectId

fun ClientAppSession.getProjectSession(projectId: RdProjectId): ClientProjectSession? =
  projectSessions.firstOrNull { it.project.rdProjectId == projectId }
