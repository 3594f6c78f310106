// Stands in for the host platform: a controller that the settings store hands its reads and writes to.
package com.intellij.platform.settings

import com.intellij.openapi.extensions.ExtensionPointName

interface DelegatedSettingsController {
  fun getItem(key: String): String?

  fun setItem(key: String, value: String?)

  companion object {
    val EP_NAME: ExtensionPointName<DelegatedSettingsController> = ExtensionPointName("com.intellij.settingsController")
  }
}
