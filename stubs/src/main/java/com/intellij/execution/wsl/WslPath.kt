// Stands in for the host platform: a path inside a WSL distribution seen from Windows (\\wsl$\distro\... or \\wsl.localhost\distro\...).
package com.intellij.execution.wsl

class WslPath(val distributionId: String, val linuxPath: String) {
  companion object {
    private val UNC = Regex("""^[\\/]{2}(?:wsl\$|wsl\.localhost)[\\/]([^\\/]+)(.*)$""", RegexOption.IGNORE_CASE)

    @JvmStatic
    fun isWslUncPath(path: String): Boolean = UNC.matches(path)

    @JvmStatic
    fun parseWindowsUncPath(path: String?): WslPath? {
      val match = path?.let { UNC.matchEntire(it) } ?: return null
      return WslPath(match.groupValues[1], match.groupValues[2].replace('\\', '/').ifEmpty { "/" })
    }
  }
}
