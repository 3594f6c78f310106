// Stands in for the host platform: recursive copy and delete of directories.
package com.intellij.openapi.util.io

import java.nio.file.Path
import kotlin.io.path.copyToRecursively
import kotlin.io.path.deleteRecursively

object NioFiles {
  @OptIn(kotlin.io.path.ExperimentalPathApi::class)
  @JvmStatic
  fun copyRecursively(from: Path, to: Path) {
    from.copyToRecursively(to, followLinks = true, overwrite = true)
  }

  @OptIn(kotlin.io.path.ExperimentalPathApi::class)
  @JvmStatic
  fun deleteRecursively(path: Path) {
    path.deleteRecursively()
  }
}
