// Stands in for the host platform: Python package names, normalized as PEP 503 says.
package com.jetbrains.python.packaging

object PyPackageName {
  private val SEPARATORS = Regex("[-_.]+")

  @JvmStatic
  fun normalizePackageName(name: String): String = name.replace(SEPARATORS, "-").lowercase()
}
