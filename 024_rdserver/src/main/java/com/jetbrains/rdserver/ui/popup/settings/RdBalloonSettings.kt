package com.jetbrains.rdserver.ui.popup.settings

import com.jetbrains.rd.ide.model.BeBalloonSettings
import java.awt.Color
import javax.swing.JComponent

/** What a balloon shown on a client holds: its content, title and fill color, and whether a click outside hides it. */
class RdBalloonSettings(val content: JComponent, private var title: String? = null, val fillColor: Color? = null, val hideOnClickOutside: Boolean = true) {
  fun setTitle(title: String?) {
    this.title = title
  }

  fun toBeModel(): BeBalloonSettings = BeBalloonSettings(title, fillColor?.rgb, hideOnClickOutside)
}
