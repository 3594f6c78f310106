// Stands in for the host platform: the action that zips the IDE's logs together with the other side's.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rdclient.client.ThinClientAppSession
import com.jetbrains.rdclient.client.getProtocol
import kotlinx.coroutines.runBlocking
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.io.path.isRegularFile
import kotlin.io.path.walk

abstract class CollectZippedLogsWithRemoteActionBase : AnAction() {
  /** The other side's end of the protocol answers with its logs, zipped. */
  class RemoteLogsModel {
    val collectLogs: RdCall<Unit, ByteArray> = RdCall()
  }

  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

  open fun update(e: AnActionEvent) {}

  abstract suspend fun collectLogs(project: Project?, collectClientLogs: Boolean): File?

  abstract fun canCollectRemoteLogs(project: Project?): Boolean

  override fun actionPerformed(e: AnActionEvent) {
    runBlocking { collectLogs(e.project, true) }
  }

  protected suspend fun collectLogsFromClient(project: Project?, collectClientLogs: Boolean): File? {
    val remote = if (canCollectRemoteLogs(project)) {
      ClientSessionsManager.getInstance().getSessions(ClientKind.REMOTE).filterIsInstance<ThinClientAppSession>().map {
        it.getProtocol().getOrCreateExtension(RemoteLogsModel::class.java) { RemoteLogsModel() }.collectLogs.startSuspending(Unit)
      }
    }
    else emptyList()
    val logDir = PathManager.getLogDir()
    val local = if (collectClientLogs && Files.isDirectory(logDir)) logDir.walk().filter { it.isRegularFile() }.toList() else emptyList()
    if (remote.isEmpty() && local.isEmpty()) return null
    val zip = Files.createTempFile("logs-", ".zip")
    ZipOutputStream(Files.newOutputStream(zip)).use { out ->
      for (file in local) {
        out.putNextEntry(ZipEntry("client/" + logDir.relativize(file).toString().replace(File.separatorChar, '/')))
        Files.copy(file, out)
        out.closeEntry()
      }
      remote.forEachIndexed { index, bytes ->
        out.putNextEntry(ZipEntry("backend/logs-$index.zip"))
        out.write(bytes)
        out.closeEntry()
      }
    }
    return zip.toFile()
  }
}
