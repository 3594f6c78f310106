// Stands in for the host platform: the protocol scheduler that runs its actions on the UI thread.
package com.jetbrains.rd.platform.protocol

import java.awt.EventQueue

object EdtScheduler {
  fun queue(action: () -> Unit) = EventQueue.invokeLater(action)
}
