package com.intellij.cwm.frontend.notifications

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages

/** What the guest is told when its session changes: a dialog, after which [onClose] runs, or a notification. */
object GuestNotifications {
  const val GROUP_ID: String = "CollaborativeSession"

  fun showGuestLimitReachedDialog(onClose: (() -> Unit)? = null) = showDialog(CodeWithMeCommonBundle.message("guest.limit.reached"), onClose)

  fun showNoRetriesLeftDialog(onClose: (() -> Unit)? = null) = showDialog(CodeWithMeCommonBundle.message("no.retries.left"), onClose)

  fun showSessionNotFoundDialog(sessionId: String, onClose: (() -> Unit)? = null) =
    showDialog(CodeWithMeCommonBundle.message("session.not.found", sessionId), onClose)

  fun showCwmConnectionDeclinedDialog(message: String?, onClose: (() -> Unit)? = null) =
    showDialog(message ?: CodeWithMeCommonBundle.message("connection.declined"), onClose)

  fun showFreeSessionEndedDialog(onClose: (() -> Unit)? = null) = showDialog(CodeWithMeCommonBundle.message("free.session.ended"), onClose)

  fun showKickedByHostDialog(onClose: (() -> Unit)? = null) = showDialog(CodeWithMeCommonBundle.message("kicked.by.host"), onClose)

  fun showSessionEndedByHostDialog(message: String?, onClose: (() -> Unit)? = null) =
    showDialog(message ?: CodeWithMeCommonBundle.message("session.ended.by.host"), onClose)

  fun showCwmHostExitingDialog(message: String?, onClose: (() -> Unit)? = null) =
    showDialog(message ?: CodeWithMeCommonBundle.message("host.exiting"), onClose)

  fun showCwmErrorDialog(message: String, onClose: (() -> Unit)? = null) = showDialog(message, onClose)

  fun showFollowingStoppedNotification(project: Project) =
    Notification(GROUP_ID, CodeWithMeCommonBundle.message("following.stopped"), NotificationType.INFORMATION).notify(project)

  private fun showDialog(message: String, onClose: (() -> Unit)?) {
    Messages.showErrorDialog(message, CodeWithMeCommonBundle.message("session.dialog.title"))
    onClose?.invoke()
  }
}
