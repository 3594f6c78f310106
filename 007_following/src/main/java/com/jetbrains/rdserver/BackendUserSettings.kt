package com.jetbrains.rdserver

object BackendUserSettings {
  /** The name the host's own user is shown under: the system property `cwm.host.user.name`, else the account name. */
  val hostUserName: String
    get() = System.getProperty("cwm.host.user.name") ?: System.getProperty("user.name")
}
