// Stands in for the host platform: the Django support's messages, read from messages/DjangoBundle.properties.
package com.jetbrains.django.ui

import java.text.MessageFormat
import java.util.ResourceBundle

object DjangoBundle {
  private val bundle by lazy { ResourceBundle.getBundle("messages.DjangoBundle") }

  @JvmStatic
  fun message(key: String, vararg params: Any): String = MessageFormat.format(bundle.getString(key), *params)
}
