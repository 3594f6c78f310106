// Stands in for the host platform: the tool-window manager that activates tool windows.
package com.intellij.openapi.wm.impl

import com.intellij.openapi.wm.ex.ToolWindowManagerEx

open class ToolWindowManagerImpl : ToolWindowManagerEx() {
  open fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    showToolWindow(id)
    activeToolWindowId = id
    runnable?.run()
  }
}
