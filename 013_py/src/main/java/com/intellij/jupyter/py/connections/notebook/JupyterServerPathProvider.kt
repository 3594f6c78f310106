package com.intellij.jupyter.py.connections.notebook

import com.intellij.jupyter.core.jupyter.connections.server.JupyterServer
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.Path

class JupyterServerPathProvider {
  /** The notebook's path as the server sees it: relative to the project, whose folder the server serves, else its name. */
  fun getNotebookPath(project: Project, file: VirtualFile, server: JupyterServer): String {
    val path = Path.of(file.path)
    val base = project.basePath?.let(Path::of)
    return if (base != null && path.startsWith(base)) base.relativize(path).joinToString("/") else path.fileName.toString()
  }
}
