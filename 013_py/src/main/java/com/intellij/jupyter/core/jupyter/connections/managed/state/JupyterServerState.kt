package com.intellij.jupyter.core.jupyter.connections.managed.state

/** The state of a server process that the IDE started. */
sealed interface JupyterServerState

data object JupyterServerStarting : JupyterServerState

data object JupyterServerRunning : JupyterServerState

/** The IDE stopped the server. */
data object JupyterServerStopped : JupyterServerState

/** The server process ended by itself. */
data class JupyterServerFinished(val exitCode: Int) : JupyterServerState
