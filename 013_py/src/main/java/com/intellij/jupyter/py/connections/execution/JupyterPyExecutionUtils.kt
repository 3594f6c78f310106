package com.intellij.jupyter.py.connections.execution

import com.intellij.jupyter.core.core.impl.file.BackedNotebookVirtualFile
import com.intellij.jupyter.core.jupyter.connections.settings.JupyterConnectionSettingsManager
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterPythonStartOption
import com.intellij.jupyter.py.connections.managed.JupyterPackageUtils
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectRootManager
import com.jetbrains.python.Result

object JupyterPyExecutionUtils {
  /**
   * A configured server runs notebooks as JupyterLab does. A managed configuration starts with the option that the
   * project interpreter's packages allow, installing them when missing; null without an interpreter or when the install fails.
   */
  suspend fun detectJupyterPyManagementStartOption(project: Project, file: BackedNotebookVirtualFile): JupyterPythonStartOption? {
    val config = JupyterConnectionSettingsManager.getInstance().getConfigForVirtualFileOrDefault(file, project)
    if (config !is JupyterManagedServerConfig) return JupyterPythonStartOption.JUPYTERLAB
    val sdk = ProjectRootManager.getInstance(project).projectSdk ?: return null
    return (JupyterPackageUtils.preparePackageToRun(project, sdk, config) as? Result.Success)?.result
  }
}
