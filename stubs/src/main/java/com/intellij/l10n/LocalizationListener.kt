// Stands in for the host platform: hears the IDE's language or region being changed.
package com.intellij.l10n

import com.intellij.util.messages.Topic

interface LocalizationListener {
  fun localeChanged()

  fun regionChanged()

  companion object {
    @JvmField
    val TOPIC: Topic<LocalizationListener> = Topic(LocalizationListener::class.java)
  }
}
