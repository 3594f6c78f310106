// Stands in for the host platform: paths between virtual files.
package com.jetbrains.django.util

import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.Path

object VirtualFileUtil {
  /** Null when [file] is not under [root]. */
  @JvmStatic
  fun getRelativePath(root: VirtualFile, file: VirtualFile): String? {
    val rootPath = Path.of(root.path)
    val path = Path.of(file.path)
    return if (path.startsWith(rootPath)) rootPath.relativize(path).joinToString("/") else null
  }
}
