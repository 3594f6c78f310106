/*
 * Diagnostics tab provider whose init creates a MockWindow and returns it as the tab's disposable.
 * createTabView then returns that window's component, so init must run first.
 */
package com.intellij.ml.inline.completion.impl.diagnostic.ui.mock

import com.intellij.ml.diagnostics.ui.DiagnosticsTabProvider
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.ui.content.ContentFactory
import javax.swing.JComponent

private class MockTabProvider : DiagnosticsTabProvider {
  override val title: String
    get() = "Completion mocks"
  /**
   * Set by init; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var tab: MockWindow

  override fun init(toolWindow: ToolWindow): Disposable = MockWindow().also { tab = it }

  override fun createTabView(contentFactory: ContentFactory, project: Project, toolWindow: ToolWindow): JComponent =
    tab.component
}
