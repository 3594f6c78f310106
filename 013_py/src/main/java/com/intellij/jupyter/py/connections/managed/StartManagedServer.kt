/*
 * Starts a managed Jupyter server for one notebook as a suspending callable, passing the project,
 * the notebook's file property and the server config to PyManagedJupyterServerRunner.
 */
package com.intellij.jupyter.py.connections.managed

import com.intellij.jupyter.core.core.impl.file.BackedNotebookVirtualFile
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.jupyter.core.jupyter.server.common.JupyterServerExecution
import com.intellij.openapi.project.Project

internal class StartManagedServer(private val project: Project,
                                  private val file: BackedNotebookVirtualFile,
                                  private val settings: JupyterManagedServerConfig) {
  /**
   * Being an invoke operator, an instance is called like a function and returns the runner's
   * server execution unchanged.
   */
  suspend operator fun invoke(): JupyterServerExecution =

    PyManagedJupyterServerRunner.startServer(project, file.file, settings)
}
