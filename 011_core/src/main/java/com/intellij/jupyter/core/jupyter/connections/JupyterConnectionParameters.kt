package com.intellij.jupyter.core.jupyter.connections

import com.intellij.jupyter.core.jupyter.connections.auth.JupyterAuthParams

/** How to reach a server: the config it comes from, its server type, its URL (none for a local kernel) and its credentials. */
data class JupyterConnectionParameters(
  val configId: String,
  val serverType: String,
  val url: String?,
  val authParams: JupyterAuthParams?,
)
