package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import java.nio.file.Files

internal object CustomInstallPathHelper {
  /** Warns when the IDE's home is not a directory the backend can read. */
  fun checkPath() {
    val home = PathManager.getHomeDir()
    if (!Files.isDirectory(home)) Logger.getInstance(CustomInstallPathHelper::class.java).warn("The IDE home $home is not a directory")
  }
}
