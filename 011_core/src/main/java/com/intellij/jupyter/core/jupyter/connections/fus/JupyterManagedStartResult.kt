package com.intellij.jupyter.core.jupyter.connections.fus

enum class JupyterManagedStartResult { STARTED, NO_SDK, FAILED }
