package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rdserver.withValue

/** A marker of a UI interaction made on behalf of a client. */
open class BeControlsFeelLuckyUiMarker

/**
 * Tells, per client, whether the platform's own component popup may be made now, and which UI interaction marker
 * the current work runs under.
 */
class BackendFeelLuckyUiHelper(@Suppress("unused") session: ClientAppSession) {
  private val componentPopupAllowed = ThreadLocal.withInitial { false }
  private val currentMarker = ThreadLocal<BeControlsFeelLuckyUiMarker?>()

  val isComponentPopupAllowed: Boolean get() = componentPopupAllowed.get()

  val uiInteractionMarker: BeControlsFeelLuckyUiMarker? get() = currentMarker.get()

  fun <T> allowComponentPopup(action: () -> T): T = componentPopupAllowed.withValue(true, action)

  fun tryExecuteWithUiInteractionMarker(marker: BeControlsFeelLuckyUiMarker, action: () -> Unit) = currentMarker.withValue(marker, action)

  fun <T> executeWithUiInteractionMarker(marker: BeControlsFeelLuckyUiMarker, action: () -> T): T = currentMarker.withValue(marker, action)

  companion object {
    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = session.service()
  }
}
