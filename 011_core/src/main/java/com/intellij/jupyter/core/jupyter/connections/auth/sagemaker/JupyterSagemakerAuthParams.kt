package com.intellij.jupyter.core.jupyter.connections.auth.sagemaker

import com.intellij.jupyter.core.jupyter.connections.auth.JupyterAuthParams

/** A presigned SageMaker URL carries its own authorisation, so requests need no header. */
data class JupyterSagemakerAuthParams(val presignedUrl: String) : JupyterAuthParams {
  override fun headers(): Map<String, String> = emptyMap()
}
