package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime

class ConnectionConfigIntProperty(name: String, defaultText: String, val suffix: String) : ConnectionConfigProperty<Int?>(name, defaultText) {
  override fun subscribeOnChange(lifetime: Lifetime, handler: (Int?) -> Unit) {
    value.change.advise(lifetime) { handler(it.toIntOrNull()?.takeIf { number -> number >= 0 }) }
  }
}
