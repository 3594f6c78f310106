package com.intellij.jupyter

import com.intellij.jupyter.core.core.impl.file.BackedNotebookVirtualFile
import com.intellij.jupyter.core.jupyter.connections.settings.JupyterConnectionSettingsManager
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterServerConfig
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.projectRoots.impl.ProjectJdkImpl
import com.intellij.openapi.roots.ProjectRootManager
import com.intellij.openapi.vfs.LocalFileSystem
import java.nio.file.Files
import java.nio.file.Path

/** A project in a new folder, with the given interpreter, and notebooks in it that run with the given server configuration. */
class NotebookProject(pythonHome: String? = null) {
  val dir: Path = Files.createTempDirectory("notebooks")
  val project: Project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
  val sdk = pythonHome?.let { ProjectJdkImpl("Python", it, "Python 3.11.2") }

  init {
    ProjectRootManager.getInstance(project).projectSdk = sdk
  }

  fun notebook(name: String, config: JupyterServerConfig, kernel: String? = "python3", language: String = "python"): BackedNotebookVirtualFile {
    val spec = kernel?.let { """"kernelspec": {"name": "$it", "display_name": "$it", "language": "$language"}""" } ?: ""
    val path = Files.writeString(dir.resolve(name), """{"cells": [], "metadata": {$spec}, "nbformat": 4, "nbformat_minor": 5}""")
    val file = LocalFileSystem.getInstance().findFileByNioFile(path)
    JupyterConnectionSettingsManager.getInstance().addOrUpdateConfig(config)
    JupyterConnectionSettingsManager.getInstance().setConfigForVirtualFile(file, config.id)
    return BackedNotebookVirtualFile(file)
  }
}
