package com.jetbrains.thinclient.settings

import com.intellij.l10n.LocalizationListener
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.settings.DelegatedSettingsController
import com.intellij.util.ui.RestartDialogImpl
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.frontendSession
import com.jetbrains.thinclient.pluginsSync.ThinClientPluginSyncProtocolHelper
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class FrontendSettingsTest {
  @Test
  fun `the settings controller keeps application and project settings apart`() {
    val controller = DelegatedSettingsController.EP_NAME.extensionList.single { it is FrontendSettingsController } as FrontendSettingsController
    val projectController = controller.createProjectController(ProjectManager.getInstance().loadAndOpenProject("/work/settings"))
    controller.setItem("ui.theme", "dark")
    projectController.setItem("ui.theme", "light")
    assertEquals("dark", controller.getItem("ui.theme"))
    assertEquals("light", projectController.getItem("ui.theme"))
    controller.setItem("ui.theme", null)
    assertNull(controller.getItem("ui.theme"))
  }

  @Test
  fun `a locale or region change asks for a restart, from the backend once connected`() {
    val listeners = ApplicationManager.getApplication().messageBus.syncPublisher(LocalizationListener.TOPIC)
    val before = RestartDialogImpl.requests
    listeners.localeChanged()
    assertEquals(before + 1, RestartDialogImpl.requests)

    RestartOnUiChangeManager.getInstance().setShowRestartDialog(false)
    listeners.regionChanged()
    assertEquals(before + 1, RestartDialogImpl.requests)
    RestartOnUiChangeManager.getInstance().setShowRestartDialog(true)

    val session = frontendSession("restart")
    val requests = mutableListOf<Boolean>()
    val lifetime = LifetimeDefinition()
    ThinClientPluginSyncProtocolHelper.pluginSyncModel(session.protocol).restartBackend.advise(lifetime) { requests += it }
    ClientSessionsManager.getInstance().registerSession(session)
    try {
      listeners.regionChanged()
    }
    finally {
      ClientSessionsManager.getInstance().unregisterSession(session)
      lifetime.terminate()
    }
    assertEquals(listOf(true), requests)
    assertEquals(before + 1, RestartDialogImpl.requests)
  }
}
