/*
 * Adapts the shared zipped-log action to the thin client: log collection passes both arguments
 * unchanged to collectLogsFromClient, remote logs are always reported as collectable, and update
 * runs on a background thread.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.diagnostics.CollectZippedLogsWithRemoteActionBase
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.io.File

/**
 * Collects logs for Thin Client.
 */
internal class ClientCollectZippedLogsWithRemoteAction : CollectZippedLogsWithRemoteActionBase(), DumbAware {

  override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT

  override fun update(e: AnActionEvent) {
    // Outside the unattended host menu, the presentation is left as the base class set it.
    if (e.place != UnattendedHostMenuLabelAction.ACTION_PLACE) return
    // The icon is set on a copy, which copyFrom then applies back to the event's presentation.
    val presentation = e.presentation.clone()
    presentation.icon = AllIcons.Actions.Preview
    e.presentation.copyFrom(presentation)
  }

  override suspend fun collectLogs(project: Project?, collectClientLogs: Boolean): File? {
    return collectLogsFromClient(project, collectClientLogs)
  }

  override fun canCollectRemoteLogs(project: Project?) = true
}
