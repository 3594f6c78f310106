package com.intellij.ml.diagnostics.ui.events

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.ui.dsl.builder.Panel

interface EventLogItem {
  val id: Long
  val isFailed: Boolean
}

interface DiagnosticsFeatureEventCellRenderer {
  fun render(item: EventLogItem, panel: Panel)

  companion object {
    val EP_NAME: ExtensionPointName<DiagnosticsFeatureEventCellRenderer> =
      ExtensionPointName("com.intellij.ml.diagnostics.eventCellRenderer")
  }
}
