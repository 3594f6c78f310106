package com.intellij.jupyter.py.helper

import com.intellij.jupyter.core.core.impl.file.BackedNotebookVirtualFile

/** A notebook whose kernel spec, or else language info, names Python. */
val BackedNotebookVirtualFile.isPyNotebook: Boolean
  get() = notebookOrNull?.language.equals("python", ignoreCase = true)
