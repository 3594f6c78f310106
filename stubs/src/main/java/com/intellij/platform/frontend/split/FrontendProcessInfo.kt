// Stands in for the host platform: what kind of frontend process this is, from the frontend.process.guest property.
package com.intellij.platform.frontend.split

object FrontendProcessInfo {
  @JvmStatic
  fun isGuest(): Boolean = System.getProperty("frontend.process.guest").toBoolean()

  @JvmStatic
  fun isController(): Boolean = !isGuest()
}
