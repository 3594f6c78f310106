package com.intellij.pycharm.pro.customization.aitoolkit.listeners

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.pycharm.pro.customization.aitoolkit.AiDebuggerInstallToolWindow

internal fun isToolWindowShown(project: Project): Boolean =
  ToolWindowManager.getInstance(project).getToolWindow(AiDebuggerInstallToolWindow.Id) != null
