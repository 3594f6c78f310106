package com.intellij.python.dap

import com.intellij.platform.dap.DebugAdapterId

/** The debugpy debug adapter. */
object PythonDapAdapter : DebugAdapterId {
  override val id: String = "debugpy"
}
