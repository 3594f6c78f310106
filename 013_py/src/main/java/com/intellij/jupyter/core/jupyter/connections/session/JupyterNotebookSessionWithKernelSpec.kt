package com.intellij.jupyter.core.jupyter.connections.session

import com.intellij.jupyter.core.jupyter.connections.execution.core.JupyterNotebookSession
import com.intellij.jupyter.core.jupyter.nbformat.JupyterKernelSpec

data class JupyterNotebookSessionWithKernelSpec(val session: JupyterNotebookSession?, val kernelSpec: JupyterKernelSpec)
