/*
 * Resolves a session for a backed notebook file by asking each registered factory extension in
 * turn; the first non-null result wins, and if none applies the companion throws
 * IllegalStateException.
 */
package com.intellij.jupyter.core.executor.kernel.session

import com.intellij.jupyter.core.core.impl.file.BackedNotebookVirtualFile
import com.intellij.jupyter.core.jupyter.connections.execution.core.JupyterNotebookSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

interface JupyterNotebookSessionFactory {
  /**
   * Return null when this factory does not handle the file, so the next extension is tried.
   */
  suspend fun buildSession(project: Project, file: BackedNotebookVirtualFile): JupyterNotebookSession?

  companion object {
    private val EP_NAME = ExtensionPointName<JupyterNotebookSessionFactory>("com.intellij.jupyter.core.notebookSessionFactory")

    suspend fun buildSession(project: Project, file: BackedNotebookVirtualFile): JupyterNotebookSession {
      for (factory in EP_NAME.extensionList) {
        factory.buildSession(project, file)?.let { return it }
      }
      throw IllegalStateException("No applicable factory for file: $file")
    }
  }
}
