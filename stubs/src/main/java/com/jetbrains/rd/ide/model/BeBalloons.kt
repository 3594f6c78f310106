// Stands in for the host platform: the protocol model of a balloon shown on a client.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

enum class BePopupPosition { below, above, atLeft, atRight }

data class BeBalloonSettings(val title: String?, val fillColor: Int?, val hideOnClickOutside: Boolean)

class BeBalloon(val content: BeControl, val settings: BeBalloonSettings) {
  val context = Property<BePopupPositionContext?>(null)
  val hideWithResult = Signal<Boolean>()
  val updateLayout = Signal<Unit>()
}
