package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.serviceContainer.ComponentManagerImpl
import com.intellij.ui.content.impl.ContentImpl
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.ide.model.uiautomation.BeToolWindowTitle
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JPanel

class BackendToolWindowTest {
  @Test
  fun `a client's tool window is filled by its registered factory once, shown, activated and hidden through the client's model, and disposed with its client alone`() {
    val filled = mutableListOf<String>()
    (ApplicationManager.getApplication() as ComponentManagerImpl).extensionArea.registerExtension("com.intellij.toolWindow", object : ToolWindowFactory {
      override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
        filled += toolWindow.id
        (toolWindow as ToolWindowEx).contentManager.addContent(ContentImpl(JPanel(), "Found usages", false))
      }
    }, mapOf("id" to "Find"))
    val project = ProjectManager.getInstance().loadAndOpenProject("/work/tool-window")
    val manager = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
    val session = RemoteProjectSessionImpl(project, RemoteAppSessionImpl(ClientId("guest-tool-window")))
    val model = BeToolWindow(BeToolWindowPosition.Bottom, canCloseContents = true, sideTool = false, BeToolWindowTitle("Find"))
    val lifetime = LifetimeDefinition()

    val window = manager.createToolWindow(session, "Find", model, lifetime)
    assertEquals(ToolWindowAnchor.BOTTOM, window.anchor)
    assertNull(window.contentManagerIfCreated)
    assertFalse(window.isVisible)
    window.show(null)
    assertEquals(BeToolWindowState.Shown, model.state.valueOrNull)
    assertFalse(window.isActive)
    window.activate(null, true, false)
    assertTrue(window.isActive)
    assertEquals("Found usages", window.title)
    assertEquals("Find", window.stripeTitle)
    window.contentManager
    assertEquals(listOf("Find"), filled)
    window.hide(null)
    assertFalse(window.isVisible)
    assertFalse(manager.isActiveToolWindow("Find"))

    val otherLifetime = LifetimeDefinition()
    val other = manager.createToolWindow(RemoteProjectSessionImpl(project, RemoteAppSessionImpl(ClientId("guest-tool-window-2"))), "Find",
      BeToolWindow(BeToolWindowPosition.Bottom, canCloseContents = true, sideTool = false, BeToolWindowTitle("Find")), otherLifetime)
    assertEquals(1, other.contentManager.contents.size)

    lifetime.terminate()
    assertTrue(window.isDisposed)
    assertFalse(other.isDisposed)
    assertEquals(1, other.contentManager.contents.size)
    otherLifetime.terminate()
    assertTrue(other.isDisposed)
  }
}
