// Stands in for the host platform: the split-mode texts, read from messages/PlatformSplitBundle.properties, which the host ships (not here).
package com.jetbrains.rd.platform.codeWithMe

import java.text.MessageFormat
import java.util.ResourceBundle

object PlatformSplitBundle {
  private val bundle by lazy { ResourceBundle.getBundle("messages.PlatformSplitBundle") }

  fun message(key: String, vararg params: Any?): String = MessageFormat.format(bundle.getString(key), *params)
}
