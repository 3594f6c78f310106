package com.intellij.jupyter.py.connections.managed.server.exceptions

/** The package cannot be installed: the interpreter is read-only. */
class JupyterPySdkIsReadOnly(message: String, val packageName: String) : Exception(message)
