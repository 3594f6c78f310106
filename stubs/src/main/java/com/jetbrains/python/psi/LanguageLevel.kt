// Stands in for the host platform: a Python language version.
package com.jetbrains.python.psi

data class LanguageLevel(val major: Int, val minor: Int) {
  fun toPythonVersion(): String = "$major.$minor"

  companion object {
    /** Reads "3.11" or "3.11.2" and gives null for anything else. */
    fun fromPythonVersion(version: String): LanguageLevel? {
      val parts = version.trim().split('.')
      return LanguageLevel(parts[0].toIntOrNull() ?: return null, parts.getOrNull(1)?.toIntOrNull() ?: return null)
    }
  }
}
