package com.intellij.jupyter.core.jupyter.connections.session

import com.intellij.jupyter.core.jupyter.connections.client.JupyterKernelId
import com.intellij.jupyter.core.jupyter.connections.client.JupyterSessionId

data class JupyterSessionData(val sessionId: JupyterSessionId, val kernelId: JupyterKernelId, val path: String)
