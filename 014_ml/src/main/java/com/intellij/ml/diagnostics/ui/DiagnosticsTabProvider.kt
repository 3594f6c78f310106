package com.intellij.ml.diagnostics.ui

import com.intellij.openapi.Disposable
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.ui.content.ContentFactory
import javax.swing.JComponent

interface DiagnosticsTabProvider {
  val title: String

  fun init(toolWindow: ToolWindow): Disposable

  fun createTabView(contentFactory: ContentFactory, project: Project, toolWindow: ToolWindow): JComponent

  companion object {
    val EP_NAME: ExtensionPointName<DiagnosticsTabProvider> = ExtensionPointName("com.intellij.ml.diagnostics.tabProvider")
  }
}
