package com.intellij.jupyter.core.jupyter.notification

import com.intellij.jupyter.core.jupyter.JupyterBundle
import com.intellij.notification.NotificationGroup
import com.intellij.notification.NotificationType
import com.intellij.openapi.project.Project

object JupyterNotification {
  val JUPYTER_NOTIFICATION_GROUP: NotificationGroup = NotificationGroup("Jupyter")
  val EVENT_LOG_NOTIFICATION_GROUP: NotificationGroup = NotificationGroup("Jupyter Event Log")

  fun showChangeKernelNotification(project: Project, fileKernelName: String, newKernelName: String) {
    JUPYTER_NOTIFICATION_GROUP.createNotification(JupyterBundle.message("jupyter.kernel.changed", fileKernelName, newKernelName),
                                                  NotificationType.WARNING)
      .setDisplayId("jupyter.kernel.changed")
      .notify(project)
  }
}
