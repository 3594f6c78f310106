package com.intellij.jupyter.execution.process

import com.intellij.jupyter.core.jupyter.connections.execution.JupyterKernelClient
import com.intellij.jupyter.core.jupyter.connections.session.JupyterSessionData
import com.intellij.jupyter.core.jupyter.connections.session.SessionStartupOptions
import com.intellij.jupyter.core.jupyter.nbformat.JupyterKernelSpec

/** A kernel client that starts its own kernel process, with no server between them. */
abstract class SeparateJupyterKernelClient : JupyterKernelClient() {
  abstract val kernelSpec: JupyterKernelSpec

  abstract suspend fun start(startupOptions: SessionStartupOptions): JupyterSessionData
}
