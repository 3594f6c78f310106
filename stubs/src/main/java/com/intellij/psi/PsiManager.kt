// Stands in for the host platform: hands out the syntax tree of a file, read again once the file changes on disk; only Python files have one here.
package com.intellij.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.impl.file.PsiDirectoryImpl
import com.jetbrains.python.psi.impl.PyFileImpl
import java.nio.file.Files
import java.nio.file.Path
import java.util.WeakHashMap

class PsiManager private constructor(private val project: Project) {
  private val files = HashMap<Path, Pair<List<Long>, PsiFile>>()

  fun findFile(file: VirtualFile): PsiFile? {
    val path = Path.of(file.path)
    if (!file.name.endsWith(".py") || !Files.isRegularFile(path)) return null
    val stamp = listOf(Files.getLastModifiedTime(path).toMillis(), Files.size(path))
    synchronized(files) {
      files[path]?.takeIf { it.first == stamp }?.let { return it.second }
      val psiFile = PyFileImpl(project, file.name, file, Files.readString(path))
      files[path] = stamp to psiFile
      return psiFile
    }
  }

  fun findDirectory(file: VirtualFile): PsiDirectory? = if (Files.isDirectory(Path.of(file.path))) PsiDirectoryImpl(project, file) else null

  companion object {
    private val managers = WeakHashMap<Project, PsiManager>()

    @JvmStatic
    fun getInstance(project: Project): PsiManager = synchronized(managers) { managers.getOrPut(project) { PsiManager(project) } }
  }
}
