/*
 * Exposes a diagnostics tab titled "Native Servers". init creates the NativeServerWindow and
 * returns it as the Disposable, and createTabView later returns that window's component.
 */
package com.intellij.ml.inline.completion.impl.diagnostic.ui.server

import com.intellij.ml.diagnostics.ui.DiagnosticsTabProvider
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.ui.content.ContentFactory
import javax.swing.JComponent

internal class NativeServerTabProvider : DiagnosticsTabProvider {
    override val title = "Native Servers"
    private lateinit var tab: NativeServerWindow

    override fun init(toolWindow: ToolWindow): Disposable {
        tab = NativeServerWindow()
        return tab
    }

    /**
     * Requires init to have run first, since the lateinit tab would otherwise throw.
     */
    override fun createTabView(contentFactory: ContentFactory, project: Project, toolWindow: ToolWindow): JComponent =
        tab.component
}
