package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.util.Computable
import com.intellij.ui.ActiveComponent
import com.intellij.util.Processor
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.awt.Dimension
import javax.swing.Icon
import javax.swing.JComponent

/** What a popup shown on a client is made of and how it behaves, as the popup and its builder set it. */
class BePopupSettings(val session: ClientAppSession) {
  class TitleIcon(val regular: Icon?, val inactive: Icon?)

  @set:JvmName("assignTitle")
  var title: String? = null
  var titleIcon = TitleIcon(null, null)
  var adText: String? = null
  var footer: JComponent? = null
  var leftToolbarComponent: Component? = null
  var rightToolbarComponent: ActiveComponent? = null
  var pinCallback: Processor<in JBPopup>? = null
  var cancelCallback: Computable<Boolean>? = null
  val popupListeners: MutableList<JBPopupListener?> = ArrayList()
  var modal = false
  val isModal: Boolean get() = modal
  var requestFocus = true
  var focusable = false
  var resizable = false
  var movable = true
  var dimensionServiceKey: String? = null
  var useKeyForXYLocation = false
  var minimumSize: Dimension? = null
  var size: Dimension? = null
  var cancelKeyEnabled = true
  var cancelOnClickOutside = true
  var cancelOnWindowDeactivation = true
  var cancelOnOtherWindowOpen = false
  var isSpeedSearchAlwaysShown = false
  var speedSearchEmptyText: String? = null
  var owner: Component? = null
  var context: BePopupPositionContext? = null
  var ok = false

  fun setTitle(title: String) {
    this.title = title
  }

  /** The popup's protocol model at the chosen position, bound while [lifetime] lasts. */
  fun getBeModel(lifetime: Lifetime, popup: JBPopup, contentProvider: BePopupContentProvider): BeAbstractPopup =
    BeAbstractPopup(context).also { model ->
      model.isBound = true
      lifetime.onTermination { model.isBound = false }
    }
}
