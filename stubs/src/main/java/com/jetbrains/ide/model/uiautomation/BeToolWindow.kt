// Stands in for the host platform: the protocol model of a tool window as a client shows it.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property

enum class BeToolWindowState { Hidden, Shown, Active }

enum class BeToolWindowPosition { Left, Right, Bottom, Top }

class BeToolWindowTitle(text: String) {
  val text = Property(text)
}

class BeToolWindow(
  val position: BeToolWindowPosition,
  val canCloseContents: Boolean,
  val sideTool: Boolean,
  val title: BeToolWindowTitle,
) {
  val state = OptProperty<BeToolWindowState>()
}
