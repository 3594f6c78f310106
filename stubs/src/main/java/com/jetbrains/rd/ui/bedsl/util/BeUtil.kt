// Stands in for the host platform: converts a balloon's side to the remote UI model's popup position.
package com.jetbrains.rd.ui.bedsl.util

import com.intellij.openapi.ui.popup.Balloon
import com.jetbrains.rd.ide.model.BePopupPosition

object BeUtil {
  /** A scaled UI size back in unscaled pixels; the UI is not scaled here. */
  fun descale(value: Int): Int = value

  fun toBePosition(position: Balloon.Position?): BePopupPosition? = position?.let { BePopupPosition.valueOf(it.name) }
}
