// Stands in for the host platform: a project's files open in editors, as opened.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FileEditorManager private constructor() {
  private val files = CopyOnWriteArrayList<VirtualFile>()

  val openFiles: Array<VirtualFile> get() = files.toTypedArray()

  fun openFile(file: VirtualFile) {
    if (file !in files) files += file
  }

  companion object {
    private val managers = ConcurrentHashMap<Project, FileEditorManager>()

    @JvmStatic
    fun getInstance(project: Project): FileEditorManager = managers.computeIfAbsent(project) { FileEditorManager() }
  }
}
