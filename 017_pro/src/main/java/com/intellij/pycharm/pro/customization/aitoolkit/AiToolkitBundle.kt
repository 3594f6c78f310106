package com.intellij.pycharm.pro.customization.aitoolkit

import java.text.MessageFormat
import java.util.ResourceBundle

object AiToolkitBundle {
  private val bundle = ResourceBundle.getBundle("messages.AiToolkitBundle")

  fun message(key: String, vararg params: Any): String = MessageFormat.format(bundle.getString(key), *params)
}
