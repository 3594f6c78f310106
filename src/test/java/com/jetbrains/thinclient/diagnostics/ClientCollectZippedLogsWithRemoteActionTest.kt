package com.jetbrains.thinclient.diagnostics

import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.platform.codeWithMe.diagnostics.CollectZippedLogsWithRemoteActionBase
import com.jetbrains.thinclient.frontendSession
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipFile

class ClientCollectZippedLogsWithRemoteActionTest {
  @Test
  fun `the action zips the client's logs with the backend's`(@TempDir logDir: Path) {
    Files.writeString(logDir.resolve("idea.log"), "client log")
    System.setProperty("idea.log.path", logDir.toString())
    val session = frontendSession("logs")
    session.protocol.getOrCreateExtension(CollectZippedLogsWithRemoteActionBase.RemoteLogsModel::class.java) {
      CollectZippedLogsWithRemoteActionBase.RemoteLogsModel()
    }.collectLogs.set { "backend log".toByteArray() }
    ClientSessionsManager.getInstance().registerSession(session)
    try {
      val action = ActionManager.getInstance().getAction("ThinClient.CollectZippedLogsWithRemote") as CollectZippedLogsWithRemoteActionBase
      val zip = runBlocking { action.collectLogs(null, true) }!!
      ZipFile(zip).use { file ->
        assertEquals("client log", String(file.getInputStream(file.getEntry("client/idea.log")).readBytes()))
        assertEquals("backend log", String(file.getInputStream(file.getEntry("backend/logs-0.zip")).readBytes()))
      }

      val elsewhere = AnActionEvent(null, "MainMenu")
      action.update(elsewhere)
      assertNull(elsewhere.presentation.icon)
      val inHostMenu = AnActionEvent(null, UnattendedHostMenuLabelAction.ACTION_PLACE)
      action.update(inHostMenu)
      assertSame(AllIcons.Actions.Preview, inHostMenu.presentation.icon)
    }
    finally {
      ClientSessionsManager.getInstance().unregisterSession(session)
      System.clearProperty("idea.log.path")
    }
  }
}
