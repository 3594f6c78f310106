package com.intellij.jupyter.core.jupyter.connections.session

import com.intellij.jupyter.core.core.impl.file.BackedNotebookVirtualFile
import com.intellij.openapi.project.Project
import java.nio.file.Path

/** What a new session starts with: the project, the notebook's path as the server or kernel sees it, and the notebook. */
interface SessionStartupOptions {
  val project: Project
  val notebookPath: Path
  val file: BackedNotebookVirtualFile
}
