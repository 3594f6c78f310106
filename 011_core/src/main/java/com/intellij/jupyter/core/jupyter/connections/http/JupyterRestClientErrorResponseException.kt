package com.intellij.jupyter.core.jupyter.connections.http

class JupyterRestClientErrorResponseException(val statusCode: Int, val body: String) :
  Exception("Jupyter server answered $statusCode: $body")
