// Stands in for the host platform: a directory on disk seen from the syntax-tree side.
package com.intellij.psi.impl.file

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import java.nio.file.Files
import java.nio.file.Path

class PsiDirectoryImpl(private val project: Project, private val file: VirtualFile) : PsiDirectory {
  private val path get() = Path.of(file.path)

  override fun getProject(): Project = project
  override fun getName(): String = file.name
  override fun getVirtualFile(): VirtualFile = file
  override fun getText(): String = ""
  override fun isValid(): Boolean = Files.isDirectory(path)
  override fun getContainingFile(): PsiFile? = null
  override fun getParent(): PsiDirectory? = parentDirectory

  override fun getParentDirectory(): PsiDirectory? =
    path.parent?.let { LocalFileSystem.getInstance().findFileByNioFile(it) }?.let { PsiManager.getInstance(project).findDirectory(it) }

  override fun findFile(name: String): PsiFile? =
    LocalFileSystem.getInstance().findFileByNioFile(path.resolve(name))?.let { PsiManager.getInstance(project).findFile(it) }

  override fun equals(other: Any?): Boolean = other is PsiDirectoryImpl && other.path == path
  override fun hashCode(): Int = path.hashCode()
}
