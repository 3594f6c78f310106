package com.jetbrains.rdserver.actions.timestamps

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class ProjectTimestampTest {
  @Test
  fun `the timestamp resolves the project of the current client's session unless a key is set`() {
    val project = ProjectManager.getInstance().loadAndOpenProject("/work/timestamp")
    val appSession = RemoteAppSessionImpl(ClientId("timestamp-guest"))
    RemoteProjectSessionImpl(project, appSession)
    ClientSessionsManager.getInstance().registerSession(appSession)
    val timestamp = ProjectTimestamp(project.rdProjectId)

    assertSame(project, ClientId.withClientId(appSession.clientId) { timestamp.getData() })
    assertNull(timestamp.getData())
    ProjectTimestamp.key = "set"
    try {
      assertNull(ClientId.withClientId(appSession.clientId) { timestamp.getData() })
    }
    finally {
      ProjectTimestamp.key = null
    }
  }
}
