package com.intellij.jupyter.core.jupyter.connections.execution.notebook

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

/** Installs the kernel of one name; answers whether the install succeeded. */
interface JupyterKernelInstaller {
  val kernelName: String

  suspend fun install(project: Project): Boolean

  companion object {
    private val EP_NAME = ExtensionPointName<JupyterKernelInstaller>("com.intellij.jupyter.core.kernelInstaller")

    fun findInstaller(kernelName: String): JupyterKernelInstaller? = EP_NAME.extensionList.firstOrNull { it.kernelName == kernelName }
  }
}
