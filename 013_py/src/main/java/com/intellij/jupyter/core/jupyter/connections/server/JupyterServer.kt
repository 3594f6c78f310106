package com.intellij.jupyter.core.jupyter.connections.server

import com.intellij.jupyter.core.jupyter.connections.JupyterConnectionParameters
import com.intellij.jupyter.core.jupyter.connections.client.JupyterClientManager
import com.intellij.jupyter.core.jupyter.nbformat.JupyterKernelSpec

/** A server that notebooks connect to, with its client and the kernels that the client last read from it. */
interface JupyterServer {
  val connectionParameters: JupyterConnectionParameters
  val client: JupyterClientManager

  val kernels: List<JupyterKernelSpec>? get() = client.getKernels()
  val defaultKernel: JupyterKernelSpec? get() = client.getDefaultKernel()
}
