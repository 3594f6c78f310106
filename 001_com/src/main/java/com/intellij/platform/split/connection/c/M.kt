package com.intellij.platform.split.connection.c

/** The backend's host: its id, and whether it keeps a host session for the client. */
class M(private val hostId: String, private val hostSession: Boolean) {
  fun a(): String = hostId

  fun c(): Boolean = hostSession
}
