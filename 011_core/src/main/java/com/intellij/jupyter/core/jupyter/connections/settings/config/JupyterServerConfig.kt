package com.intellij.jupyter.core.jupyter.connections.settings.config

import com.intellij.jupyter.core.jupyter.connections.JupyterConnectionParameters
import com.intellij.jupyter.core.jupyter.connections.auth.token.JupyterTokenAuthParams

sealed class JupyterServerConfig {
  abstract val id: String
  abstract val name: String
}

/** A server that runs elsewhere, reached at its URL with its token. */
data class JupyterConfiguredServerConfig(
  override val id: String,
  override val name: String,
  val url: String,
  val token: String,
) : JupyterServerConfig() {
  fun toConnectionParameters(): JupyterConnectionParameters =
    JupyterConnectionParameters(id, JUPYTERLAB_SERVER_TYPE, url, JupyterTokenAuthParams(token))
}

/** A server or kernel that the IDE starts itself with the project's interpreter. */
data class JupyterManagedServerConfig(
  override val id: String = DEFAULT_MANAGED_CONFIG_ID,
  override val name: String = "",
  val argv: String = "",
  val environmentVariables: Map<String, String> = emptyMap(),
  val password: String = "",
  val pythonStartOption: JupyterPythonStartOption = JupyterPythonStartOption.AUTO,
) : JupyterServerConfig()

enum class JupyterPythonStartOption(val optionName: String) {
  AUTO("Auto"),
  JUPYTERLAB("JupyterLab"),
  IPYKERNEL("IPyKernel"),
}

const val DEFAULT_MANAGED_CONFIG_ID: String = "managed"
const val JUPYTERLAB_SERVER_TYPE: String = "JUPYTERLAB"
