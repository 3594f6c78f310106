package com.intellij.cwm.plugin.common.users

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.notification.Notification
import com.intellij.notification.NotificationAction
import com.intellij.notification.NotificationType
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel

object UserNotifications {
  /** A forced request is followed at once; otherwise a notification offers to follow [user]. */
  fun askForFollowOtherUser(project: Project, user: RdUserModel, force: Boolean, onAccept: () -> Unit) {
    if (force) {
      onAccept()
      return
    }
    Notification(GuestNotifications.GROUP_ID, CodeWithMeCommonBundle.message("following.request", user.name), NotificationType.INFORMATION)
      .addAction(NotificationAction.create(CodeWithMeCommonBundle.message("following.request.accept")) { _, notification ->
        notification.expire()
        onAccept()
      })
      .notify(project)
  }

  fun showFollowingRetargetNotification(project: Project, fromUser: RdUserModel, toUser: RdUserModel) =
    Notification(GuestNotifications.GROUP_ID, CodeWithMeCommonBundle.message("following.retarget", fromUser.name, toUser.name),
                 NotificationType.INFORMATION).notify(project)
}
