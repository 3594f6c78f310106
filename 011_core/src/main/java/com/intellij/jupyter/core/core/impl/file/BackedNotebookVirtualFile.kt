package com.intellij.jupyter.core.core.impl.file

import com.intellij.jupyter.core.jupyter.nbformat.JupyterNotebook
import com.intellij.openapi.vfs.VirtualFile

/**
 * A notebook file as the notebook code works on it: the file that backs it and the file it was opened from, with the
 * notebook read from the backing file on first use.
 */
class BackedNotebookVirtualFile(val file: VirtualFile, val originFile: VirtualFile = file) {
  private val parsed: Result<JupyterNotebook> by lazy { runCatching { JupyterNotebook.parse(file.contentsToByteArray().decodeToString()) } }

  val notebook: JupyterNotebook get() = parsed.getOrThrow()

  val notebookOrNull: JupyterNotebook? get() = parsed.getOrNull()

  override fun toString(): String = "BackedNotebookVirtualFile(${originFile.path})"
}
