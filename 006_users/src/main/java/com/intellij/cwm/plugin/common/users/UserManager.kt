package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap

/** The participants of the session in a project, whom this client follows and who follows it. */
abstract class UserManager(protected val project: Project) {
  protected val serviceLifetime: Lifetime = LifetimeDefinition()
  open val cwmActionsAllowed: Boolean get() = true
  val connectableUsers = ViewableMap<RdUserId, ConnectableUser>()
  protected val followersList = ViewableList<RdUserModel>()
  protected val leadProperty = Property<RdUserModel?>(null)
  val lead: IPropertyView<RdUserModel?> get() = leadProperty
  /** This client's own user. */
  val me = Property<RdUserModel?>(null)
  val sessionEnabledProperty = Property(false)
  var recentLead: IPropertyView<RdUserModel?> = Property(null)
    private set

  protected fun setRecentLead(lead: Property<RdUserModel?>) {
    recentLead = lead
  }

  protected fun registerUser(lifetime: Lifetime, user: RdUserModel) {
    connectableUsers[user.userId] = ConnectableUser(user, Property(false))
    if (user.userId.clientIdValue == ClientId.current.value) me.value = user
    lifetime.onTermination {
      connectableUsers.remove(user.userId)
      if (me.value == user) me.value = null
    }
  }

  abstract fun jumpTo(user: RdUserModel)
  abstract fun startFollowing(user: RdUserModel)
  abstract fun stopFollowing()
  abstract fun requestFollowing(user: RdUserModel, force: Boolean)
  abstract fun requestStopFollowing(user: RdUserModel)
  abstract fun getUserById(id: RdUserId): RdUserModel?
  abstract fun getUserProperties(user: RdUserModel): RdUserProperties?

  open fun createUserActions(user: RdUserModel): List<AnAction> {
    if (!cwmActionsAllowed) return emptyList()
    val follow = if (lead.value == user) UserAction(CodeWithMeCommonBundle.message("user.action.stop.following")) { stopFollowing() }
                 else UserAction(CodeWithMeCommonBundle.message("user.action.follow")) { startFollowing(user) }
    return listOf(follow, UserAction(CodeWithMeCommonBundle.message("user.action.jump.to")) { jumpTo(user) })
  }

  protected fun createKickAction(session: RemoteControlSession, user: RdUserModel): AnAction =
    UserAction(CodeWithMeCommonBundle.message("user.action.kick")) { session.kick.fire(user.userId.clientIdValue) }

  private class UserAction(val text: String, private val perform: () -> Unit) : AnAction(text) {
    override fun actionPerformed(e: AnActionEvent) = perform()
  }
}
