package com.intellij.jupyter.py.connections.managed.server

import com.intellij.jupyter.core.jupyter.connections.JupyterConnectionParameters
import com.intellij.jupyter.core.jupyter.connections.settings.config.DEFAULT_MANAGED_CONFIG_ID

object JupyterIpyKernelExecution {
  const val IPYKERNEL_SERVER_TYPE: String = "ipykernel"

  /** A kernel started without a server: the managed configuration, no URL and no credentials. */
  fun getIPyKernelConnectionParameters(): JupyterConnectionParameters =
    JupyterConnectionParameters(DEFAULT_MANAGED_CONFIG_ID, IPYKERNEL_SERVER_TYPE, null, null)
}
