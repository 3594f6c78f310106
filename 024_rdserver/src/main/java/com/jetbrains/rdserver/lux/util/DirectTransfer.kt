package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import javax.swing.JComponent

internal const val DIRECT_TRANSFER_PROPERTY = "rdserver.lux.directTransfer"

/** Whether this component lies in a component sent to the client as it is (marked with [DIRECT_TRANSFER_PROPERTY]). */
fun Component.isUnderDirectTransfer(): Boolean =
  generateSequence(this) { it.parent }.any { (it as? JComponent)?.getClientProperty(DIRECT_TRANSFER_PROPERTY) == true }

/** A component sent to the client as it is (drawn there), with its context data from [dataContextProvider]. */
class DirectTransferControl(val component: Component, val dataContextProvider: JComponent?) : BeControl()

/** Sends [component] to the client of [session] as it is while [lifetime] lasts; it is marked with [DIRECT_TRANSFER_PROPERTY]. */
@Suppress("UNUSED_PARAMETER")
fun createDirectTransferComponent(lifetime: Lifetime, session: ClientAppSession, component: Component, dataContextProvider: JComponent? = null): BeControl {
  (component as? JComponent)?.let { transferred ->
    transferred.putClientProperty(DIRECT_TRANSFER_PROPERTY, true)
    lifetime.onTermination { transferred.putClientProperty(DIRECT_TRANSFER_PROPERTY, null) }
  }
  return DirectTransferControl(component, dataContextProvider)
}
