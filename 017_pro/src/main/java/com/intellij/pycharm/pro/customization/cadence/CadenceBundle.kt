package com.intellij.pycharm.pro.customization.cadence

import java.text.MessageFormat
import java.util.ResourceBundle

object CadenceBundle {
  private val bundle = ResourceBundle.getBundle("messages.CadenceBundle")

  fun message(key: String, vararg params: Any): String = MessageFormat.format(bundle.getString(key), *params)
}
