/*
 * When a notebook session is deleted, looks up the cached server matching that session's
 * connection parameters.
 */
package com.intellij.jupyter.py.connections.server

import com.intellij.jupyter.core.executor.JupyterExecutionListener
import com.intellij.jupyter.core.jupyter.connections.execution.core.JupyterNotebookSession
import com.intellij.jupyter.core.jupyter.connections.server.JupyterServers

class JupyterServerSessionListener : JupyterExecutionListener {
  override suspend fun sessionDeleted(session: JupyterNotebookSession) {
    val parameters = session.connectionParameters

    // Queries the shared JupyterServers instance, keyed by the deleted session's parameters.
    JupyterServers.getInstance().getCachedServer(parameters)
  }
}
