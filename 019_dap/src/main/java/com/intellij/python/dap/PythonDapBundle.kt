package com.intellij.python.dap

import java.text.MessageFormat
import java.util.ResourceBundle

object PythonDapBundle {
  private val bundle = ResourceBundle.getBundle("messages.PythonDapBundle")

  fun message(key: String, vararg params: Any): String = MessageFormat.format(bundle.getString(key), *params)
}
