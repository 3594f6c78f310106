package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.reactive.Property

class ConnectableUser(val user: RdUserModel, val connected: Property<Boolean>)

fun isHost(user: RdUserModel): Boolean = user.userId.clientIdValue == ClientId.localId.value

/** Marks follow requests that this client makes itself, so that their echo from the model is not taken for a request. */
object UserRequestFollowingCookie {
  private val localChange = ThreadLocal.withInitial { false }

  fun isLocalChange(): Boolean = localChange.get()

  fun <T> using(action: () -> T): T {
    val previous = localChange.get()
    localChange.set(true)
    try {
      return action()
    }
    finally {
      localChange.set(previous)
    }
  }
}
