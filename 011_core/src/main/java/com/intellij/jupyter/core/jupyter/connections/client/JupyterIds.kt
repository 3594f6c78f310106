package com.intellij.jupyter.core.jupyter.connections.client

data class JupyterKernelId(val id: String)

data class JupyterSessionId(val id: String)
