package com.jetbrains.rdserver.unattendedHost

/** Remote control of the backend by its clients: on unless the system property `rdserver.remoteControl` is `false`. */
internal object UnattendedHostRemoteControlHandler {
  fun isEnabled(): Boolean = System.getProperty("rdserver.remoteControl") != "false"

  fun isDisabled(): Boolean = !isEnabled()
}
