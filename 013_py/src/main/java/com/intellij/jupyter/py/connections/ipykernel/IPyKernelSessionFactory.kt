/*
 * Plugs an IPyKernel client into the generic notebook kernel session factory and decides per
 * notebook whether that client applies. It creates a new IPyKernelClient per call and takes its
 * connection parameters from JupyterIpyKernelExecution.
 */
package com.intellij.jupyter.py.connections.ipykernel

import com.intellij.jupyter.core.core.impl.file.BackedNotebookVirtualFile
import com.intellij.jupyter.core.jupyter.connections.JupyterConnectionParameters
import com.intellij.jupyter.core.jupyter.connections.settings.JupyterConnectionSettingsManager
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterPythonStartOption
import com.intellij.jupyter.execution.kernel.JupyterNotebookKernelSessionFactory
import com.intellij.jupyter.py.connections.execution.JupyterPyExecutionUtils
import com.intellij.jupyter.py.connections.managed.server.JupyterIpyKernelExecution
import com.intellij.jupyter.py.helper.isPyNotebook
import com.intellij.openapi.project.Project

class IPyKernelSessionFactory : JupyterNotebookKernelSessionFactory() {
  /**
   * Each call returns a new client instance rather than a shared one.
   */
  override fun createKernelClient(): IPyKernelClient = IPyKernelClient()
  override fun createConnectionParameters(): JupyterConnectionParameters = JupyterIpyKernelExecution.getIPyKernelConnectionParameters()

  /**
   * Checks run from cheapest to costliest and return false at the first failure, so start-option
   * detection only happens for Python notebooks whose resolved config is a managed server.
   */
  override suspend fun checkIsSupported(file: BackedNotebookVirtualFile, project: Project): Boolean {
    if (!file.isPyNotebook) return false
    val serverConfig = JupyterConnectionSettingsManager.getInstance().getConfigForVirtualFileOrDefault(file, project)
    if (serverConfig !is JupyterManagedServerConfig) return false
    val startOption = JupyterPyExecutionUtils.detectJupyterPyManagementStartOption(project, file)
    // Any other detected start option, not just a missing one, makes the notebook unsupported
    // here.
    return startOption == JupyterPythonStartOption.IPYKERNEL
  }
}
