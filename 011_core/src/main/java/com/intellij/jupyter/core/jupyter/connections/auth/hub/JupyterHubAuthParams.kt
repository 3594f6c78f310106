package com.intellij.jupyter.core.jupyter.connections.auth.hub

import com.intellij.jupyter.core.jupyter.connections.auth.JupyterAuthParams

/** A hub's API token. */
data class JupyterHubAuthParams(val apiToken: String) : JupyterAuthParams {
  override fun headers(): Map<String, String> = mapOf("Authorization" to "token $apiToken")
}
