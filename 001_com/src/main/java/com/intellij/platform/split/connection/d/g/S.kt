package com.intellij.platform.split.connection.d.g

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.d.d.c.B
import com.jetbrains.thinclient.connection.SessionSettings

/** The answer to a session request. */
sealed class b

/** The backend accepted the session. */
class a : b()

/** The backend declined the session, with its reason. */
class c(val reason: String) : b()

/** Asks the backend, over a channel, for a session of a client. */
object S {
  /** The backend's answer, or null when the channel closed before it answered. */
  suspend fun d(clientId: ClientId, settings: SessionSettings, channel: B): b? {
    val answer = channel.exchange("SESSION ${clientId.value} ${settings.clientName} ${settings.locale}") ?: return null
    return if (answer == "ACCEPTED") a() else c(answer.removePrefix("DECLINED").trim())
  }
}
