// Stands in for the host platform: the Python helpers directory, named by the system property python.helpers.path.
package com.intellij.python.community.helpersLocator

import java.nio.file.Path
import kotlin.io.path.exists

object PythonHelpersLocator {
  @JvmStatic
  fun findPathInHelpers(name: String): Path {
    val root = System.getProperty("python.helpers.path") ?: error("python.helpers.path is not set")
    return Path.of(root, name).takeIf { it.exists() } ?: error("$name is not among the helpers in $root")
  }
}
