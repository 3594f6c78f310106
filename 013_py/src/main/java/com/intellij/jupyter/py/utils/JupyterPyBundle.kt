package com.intellij.jupyter.py.utils

import java.text.MessageFormat
import java.util.ResourceBundle

object JupyterPyBundle {
  private val bundle = ResourceBundle.getBundle("messages.JupyterPyBundle")

  fun message(key: String, vararg params: Any): String = MessageFormat.format(bundle.getString(key), *params)
}
