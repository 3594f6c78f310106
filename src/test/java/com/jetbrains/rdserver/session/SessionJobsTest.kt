package com.jetbrains.rdserver.session

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class SessionJobsTest {
  @Test
  fun `saving documents leaves none unsaved`() {
    val manager = FileDocumentManager.getInstance()
    manager.markUnsaved(DocumentImpl("text"))
    runBlocking { SaveDocumentsAction().run() }
    assertEquals(0, manager.unsavedDocuments.size)
  }

  @Test
  fun `the project session initializer tells the listener before the session starts`() {
    val project = ProjectManager.getInstance().loadAndOpenProject("/work/session")
    val session = RemoteProjectSessionImpl(project, RemoteAppSessionImpl(ClientId("guest")))
    val lifetime = LifetimeDefinition()
    val told = mutableListOf<Pair<LifetimeDefinition, RemoteProjectSessionImpl>>()
    val listener = object : RemoteClientSessionListener {
      override fun beforeProjectSessionInitialized(lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl) {
        told += lifetime to session
      }
    }
    runBlocking { ProjectSessionInitializer(listener, lifetime, session).run() }
    assertSame(session, told.single().second)
    assertSame(lifetime, told.single().first)
  }
}
