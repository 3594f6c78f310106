package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/** Holds back sending a client's markup while any suppression lasts. */
class MarkupSuppressor {
  private val reasons = CopyOnWriteArrayList<String>()

  val isSuppressed: Boolean get() = reasons.isNotEmpty()

  fun suppress(lifetime: Lifetime, reason: String) {
    reasons.add(reason)
    lifetime.onTermination { reasons.remove(reason) }
  }
}

class BackendMarkupSuppressors(@Suppress("unused") session: ClientAppSession) {
  val globalSuppressor = MarkupSuppressor()

  companion object {
    fun getInstance(session: ClientAppSession): BackendMarkupSuppressors = session.service()
  }
}
