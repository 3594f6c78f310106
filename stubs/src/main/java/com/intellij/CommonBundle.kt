// Stands in for the host platform: its common messages; none are shipped here, so a message is its key.
package com.intellij

object CommonBundle {
  @JvmStatic
  fun message(key: String, vararg params: Any): String = key
}
