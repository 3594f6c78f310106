package com.intellij.jupyter.core.jupyter.connections.auth

/** Credentials for a server; each kind adds the request headers that it needs. */
interface JupyterAuthParams {
  fun headers(): Map<String, String>
}
