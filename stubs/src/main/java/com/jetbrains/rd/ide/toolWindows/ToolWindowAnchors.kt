// Stands in for the host platform: maps a tool window's protocol position to its side of the frame.
package com.jetbrains.rd.ide.toolWindows

import com.intellij.openapi.wm.ToolWindowAnchor
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition

fun BeToolWindowPosition.toIdeaAnchor(): ToolWindowAnchor = ToolWindowAnchor.valueOf(name.uppercase())
