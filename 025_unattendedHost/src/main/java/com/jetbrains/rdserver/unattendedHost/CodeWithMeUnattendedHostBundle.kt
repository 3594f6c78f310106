package com.jetbrains.rdserver.unattendedHost

/** The unattended backend's messages: their keys sit in the empty string tables, so no messages file is shipped and a message is its key. */
object CodeWithMeUnattendedHostBundle {
  @JvmStatic
  fun message(key: String, vararg params: Any): String = key
}
