package com.intellij.jupyter.core.jupyter.connections.session

import com.intellij.jupyter.core.core.impl.file.BackedNotebookVirtualFile
import com.intellij.openapi.project.Project
import java.nio.file.Path

data class SessionStartupOptionsImpl(
  override val project: Project,
  override val notebookPath: Path,
  override val file: BackedNotebookVirtualFile,
) : SessionStartupOptions
