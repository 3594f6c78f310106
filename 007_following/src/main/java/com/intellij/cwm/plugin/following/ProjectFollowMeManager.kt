package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.users.UserNotifications
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** The host's following in a project, made as the project's service; the host's own user is registered first. */
class ProjectFollowMeManager private constructor(private val project: Project, lifetime: LifetimeDefinition) : FollowMeManager(lifetime) {
  constructor(project: Project) : this(project, LifetimeDefinition())

  init {
    application.invokeAndWait { initializeHostUser(lifetime) }
  }

  override fun assertIsDispatchThread() = ThreadingAssertions.assertEventDispatchThread()

  /** The host is told when its following moved on to the one it followed followed. */
  override fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel) {
    if (who == ClientId.localId) UserNotifications.showFollowingRetargetNotification(project, whomUser, getUser(transitiveFollowId))
  }
}
