package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.util.reactive.IMutableViewableMap
import com.jetbrains.rd.util.reactive.ViewableMap
import java.awt.Window
import javax.swing.JComponent

/** The popups a client shows, by popup id; the client removes one when it closes it. */
class PopupUiModel {
  val activePopups = ViewableMap<Int, BeAbstractPopup>()
  val beBalloons: IMutableViewableMap<Int, BeBalloon> = ViewableMap()
}

/** A client's popups and balloons; the lifetimes nested in it end when it is disposed with the client's session. */
class BackendPopupModelHost(@Suppress("unused") session: ClientAppSession) : Disposable {
  val uiModel = PopupUiModel()

  override fun dispose() {}

  companion object {
    fun getInstance(session: ClientAppSession): BackendPopupModelHost = session.service()
  }
}

/** Stands for the window of a client's popup among the client's converted components. */
internal class BackendPopupWindow(val ownerWindow: Window?) : JComponent()

/** Told when a popup of the platform, reflected to a client, is shown there. */
interface BackendBePopupReflectionHandler {
  fun reflectedPopupWasShown(popup: BackendBeAbstractPopup, model: BeAbstractPopup)
}

internal fun toBeComponentAnchor(anchor: PopupShowOptionsBuilder.Anchor): BeComponentAnchor = BeComponentAnchor.valueOf(anchor.name)
