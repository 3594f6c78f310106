package com.intellij.jupyter.core.jupyter.connections.exceptions

import com.intellij.jupyter.core.core.impl.file.BackedNotebookVirtualFile

/** A start failure that the user has already been told about, so it ends quietly. */
open class JupyterStartHandledException(message: String, cause: Throwable? = null) : Exception(message, cause)

class JupyterKernelSpecMissingException(file: BackedNotebookVirtualFile) : Exception("No kernel to run $file")

class JupyterKernelDoesNotExistsException(file: BackedNotebookVirtualFile, kernelName: String) :
  Exception("Kernel $kernelName of $file does not exist on the server")
