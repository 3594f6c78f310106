/*
 * Stops whatever is running in one notebook, as a suspending callable bound to a project and a
 * notebook file.
 */
package com.intellij.jupyter.py.connections.managed

import com.intellij.jupyter.core.core.impl.file.BackedNotebookVirtualFile
import com.intellij.jupyter.core.executor.JupyterExecutionManager
import com.intellij.openapi.project.Project

internal class KillNotebookExecution(private val project: Project, private val file: BackedNotebookVirtualFile) {
  suspend operator fun invoke() {
    // The manager is looked up on every call rather than kept in a field.
    val manager = JupyterExecutionManager.getInstance(project, file)
    manager.killExecution()
  }
}
