package com.jetbrains.rdserver.lux.util

import java.awt.Component
import javax.swing.JComponent

internal const val DIRECT_TRANSFER_PROPERTY = "rdserver.lux.directTransfer"

/** Whether this component lies in a component sent to the client as it is (marked with [DIRECT_TRANSFER_PROPERTY]). */
fun Component.isUnderDirectTransfer(): Boolean =
  generateSequence(this) { it.parent }.any { (it as? JComponent)?.getClientProperty(DIRECT_TRANSFER_PROPERTY) == true }
