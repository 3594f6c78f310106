// Stands in for the host platform: the look and feel in use; here the light one.
package com.intellij.util.ui

object StartupUiUtil {
  @JvmStatic
  val isDarkTheme: Boolean = false
}
