/*
 * Builds a right-side tool window that promotes a plugin with a screenshot picked for the current
 * theme, an HTML message and Install / No thanks buttons. createAiDebuggerInstallToolWindow
 * registers the window under Id, wraps an AiDebuggerInstallToolWindow panel in content that cannot
 * be closed, and shows it only when asked. Both buttons lead to destroy(), which unregisters the
 * window by the same Id, and to setting the dontShowAgain flag on GlobalSettingsService. Each
 * button click, and a completed install, is logged through AiToolkitHelperPluginCollector.
 */
package com.intellij.pycharm.pro.customization.aitoolkit

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.SimpleToolWindowPanel
import com.intellij.openapi.updateSettings.impl.pluginsAdvertisement.PluginsAdvertiser
import com.intellij.openapi.util.IconLoader
import com.intellij.openapi.util.NlsSafe
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowManagerEx
import com.intellij.pycharm.pro.customization.aitoolkit.services.GlobalSettingsService
import com.intellij.pycharm.pro.customization.aitoolkit.services.Requirements
import com.intellij.ide.ui.laf.darcula.ui.DarculaButtonUI
import com.intellij.ui.BrowserHyperlinkListener
import com.intellij.ui.ClientProperty
import com.intellij.ui.content.impl.ContentImpl
import com.intellij.util.ui.HTMLEditorKitBuilder
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.StartupUiUtil
import com.intellij.util.ui.UIUtil
import java.awt.BorderLayout
import java.awt.Component
import java.awt.Dimension
import java.awt.FlowLayout
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import javax.swing.BorderFactory
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JButton
import javax.swing.JPanel

class AiDebuggerInstallToolWindow(
  val project: Project,
) : SimpleToolWindowPanel(
  true) {

  init {
    content = mainPanel()
  }

  companion object {
    /**
     * Registration and destroy() both look the window up by this value, so they must use the same
     * Id.
     */
    val Id: String = AiToolkitBundle.message("aitoolkit.toolwindow.id")
  }

  private fun mainPanel(): JPanel = JPanel().apply {
    layout = BorderLayout()
    val content = pluginInstallationPanel()
    add(content, BorderLayout.CENTER)
  }

  private fun pluginInstallationPanel(): JPanel = JPanel().apply {
    layout = GridBagLayout()
    border = BorderFactory.createEmptyBorder(0, 30, 0, 30)

    // The theme is checked once, when the panel is built, so switching themes later does not swap
    // the screenshot.
    val screenshotPath = if (StartupUiUtil.isDarkTheme) "images/aiDebuggerScreenshot_dark.png" else "images/aiDebuggerScreenshot.png"
    val image: Icon = IconLoader.getIcon(screenshotPath, AiDebuggerInstallToolWindow::class.java)
    val screenshot = ResizableImageComponent(image).apply {
      alignmentX = Component.CENTER_ALIGNMENT
    }
    val screenshotPanel = JPanel().apply {
      layout = BorderLayout()
      add(screenshot, BorderLayout.CENTER)
      border = JBUI.Borders.empty(15, 0, 10, 0)
    }

    val textPanel = simpleHtmlPane(
      AiToolkitBundle.message(
        "aitoolkit.toolwindow.ad")).apply {
      alignmentX = Component.CENTER_ALIGNMENT
    }

    // The flag is set only when "No thanks" is pressed or the install completes.
    val globalSettings = service<GlobalSettingsService>()

    val buttonNoThanks = JButton(AiToolkitBundle.message(
      "aitoolkit.toolwindow.install.buttonNoThanks.text"))
      .apply {
        addActionListener {
          // The flag is set before the window is removed, so the choice is recorded even though
          // the panel goes away.
          globalSettings.dontShowAgain = true
          destroy()
          AiToolkitHelperPluginCollector.noThanksButtonClicked.log(project)
        }
      }
    val buttonInstall = JButton(AiToolkitBundle.message(
      "aitoolkit.toolwindow.install.buttonInstall.text"))
      .apply {
        addActionListener {
          // Both buttons are disabled while the install runs so neither can be clicked again. They
          // are re-enabled by nothing here, and the window goes away only when installAndEnable
          // runs the callback.
          text = AiToolkitBundle.message("aitoolkit.toolwindow.install.buttonInstall.progress")
          isEnabled = false
          buttonNoThanks.isEnabled = false
          AiToolkitHelperPluginCollector.installButtonClicked.log(project)
          // The callback removes the window, logs the install and sets dontShowAgain; this is the
          // only place the Install path sets the flag.
          PluginsAdvertiser.installAndEnable(project, setOf(Requirements.pluginId)) {
            destroy()
            AiToolkitHelperPluginCollector.pluginInstalled.log(project)
            globalSettings.dontShowAgain = true
          }
        }
        isDefault = true
      }

    val buttonsPanel = JPanel().apply {
      layout = FlowLayout(FlowLayout.CENTER)
      add(buttonInstall)
      add(buttonNoThanks)
    }

    // There are two grid rows, the screenshot in row 0 and the text and buttons in row 1. Each has
    // weighty 0.4, so extra height is split evenly between them.
    val gbc = GridBagConstraints()
    gbc.gridx = 0
    gbc.gridy = 0
    gbc.weightx = 1.0
    gbc.weighty = 0.4
    gbc.fill = GridBagConstraints.BOTH
    gbc.anchor = GridBagConstraints.NORTH
    add(screenshotPanel, gbc)
    // The same constraints object is reused for row 1; only gridy really changes, since the other
    // values are set to what they already were.
    gbc.gridy = 1
    gbc.weighty = 0.4
    gbc.fill = GridBagConstraints.BOTH
    gbc.anchor = GridBagConstraints.NORTH

    val textAndButtonsPanel = JPanel().apply {
      layout = BoxLayout(this, BoxLayout.Y_AXIS)
      alignmentX = Component.CENTER_ALIGNMENT
      add(textPanel)
      add(Box.createVerticalStrut(5))
      add(buttonsPanel)
      // preferredSize is read after the children are added, so the minimum keeps the full width at
      // half the height. For example, a preferred size of 300x200 gives a minimum of 300x100.
      val initialSize = preferredSize
      minimumSize = Dimension(initialSize.width, initialSize.height / 2)
    }
    add(textAndButtonsPanel, gbc)
  }

  /**
   * Builds a read-only, non-focusable HTML pane with the panel's background; links in it open
   * through BrowserHyperlinkListener.
   */
  private fun simpleHtmlPane(@NlsSafe content: String): CustomJEditorPane = CustomJEditorPane().apply {
    background = UIUtil.getPanelBackground()
    addHyperlinkListener(BrowserHyperlinkListener.INSTANCE)
    isEditable = false
    editorKit = HTMLEditorKitBuilder.simple()
    text = content
    isFocusable = false
  }

  /**
   * Unregistering removes the tool window and its content from this project.
   */
  private fun destroy() {
    val toolWindowManager = ToolWindowManagerEx.getInstanceEx(project)
    toolWindowManager.unregisterToolWindow(Id)
  }

}

fun createAiDebuggerInstallToolWindow(project: Project, isVisible: Boolean) {
  val toolWindowManager = ToolWindowManager.getInstance(project)
  val toolWindow = toolWindowManager.registerToolWindow(AiDebuggerInstallToolWindow.Id) {
    val iconPath = if (StartupUiUtil.isDarkTheme) "icons/aiDebuggerToolwindowIcon_dark.svg" else "icons/aiDebuggerToolwindowIcon.svg"
    anchor = ToolWindowAnchor.RIGHT
    icon = IconLoader.getIcon(iconPath, AiDebuggerInstallToolWindow::class.java)
  }

  val toolWindowPanel = AiDebuggerInstallToolWindow(project)

  // The content has no display name. It cannot be closed as a tab, so the user removes it through
  // the buttons.
  val content = ContentImpl(toolWindowPanel, null, false)
  content.isCloseable = false
  toolWindow.contentManager.addContent(content)
  // When isVisible is false, the window is registered but stays hidden until the user opens it.
  if (isVisible) {
    toolWindow.show()
  }
}

/**
 * Marks a button with, or clears, the Darcula default-button style by adding or removing the
 * client property.
 */
var JButton.isDefault: Boolean
  get() = ClientProperty.isTrue(this, DarculaButtonUI.DEFAULT_STYLE_KEY)
  set(value) = if (value) ClientProperty.put(this,
                                             DarculaButtonUI.DEFAULT_STYLE_KEY,
                                             true) else ClientProperty.remove(this,
                                                                              DarculaButtonUI.DEFAULT_STYLE_KEY)
