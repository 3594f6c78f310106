package com.jetbrains.thinclient

import java.text.MessageFormat
import java.util.ResourceBundle

object PlatformFrontendSplitBundle {
  private val bundle = ResourceBundle.getBundle("messages.PlatformFrontendSplitBundle")

  fun message(key: String, vararg params: Any): String = MessageFormat.format(bundle.getString(key), *params)
}
