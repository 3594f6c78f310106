package com.intellij.jupyter.core.jupyter.connections.auth.token

import com.intellij.jupyter.core.jupyter.connections.auth.JupyterAuthParams

data class JupyterTokenAuthParams(val token: String) : JupyterAuthParams {
  override fun headers(): Map<String, String> = if (token.isEmpty()) emptyMap() else mapOf("Authorization" to "token $token")
}
