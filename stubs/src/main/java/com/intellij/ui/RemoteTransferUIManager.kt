// Stands in for the host platform: how components go to a remote client, as marked on them (client properties or user data).
package com.intellij.ui

import com.intellij.openapi.util.Key
import com.intellij.openapi.util.UserDataHolder
import javax.swing.JComponent

object RemoteTransferUIManager {
  private const val WELL_BE_CONTROLIZABLE = "RemoteTransferUIManager.wellBeControlizable"
  private const val PAINTED_QUICKLY = "RemoteTransferUIManager.paintedQuickly"
  private val FORBIDDEN_IN_LUX = Key.create<Boolean>("RemoteTransferUIManager.forbidBeControlizationInLux")

  /** Whether the component converts well to a remote UI control. */
  @JvmStatic
  fun isWellBeControlizable(component: JComponent): Boolean = component.getClientProperty(WELL_BE_CONTROLIZABLE) == true

  @JvmStatic
  fun isBeControlizationForbiddenInLux(target: Any): Boolean = when (target) {
    is JComponent -> target.getClientProperty(FORBIDDEN_IN_LUX) == true
    is UserDataHolder -> target.getUserData(FORBIDDEN_IN_LUX) == true
    else -> false
  }

  @JvmStatic
  fun isPaintedQuickly(component: JComponent): Boolean = component.getClientProperty(PAINTED_QUICKLY) == true
}
