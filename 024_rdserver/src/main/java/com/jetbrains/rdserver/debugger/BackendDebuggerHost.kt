package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.registry.Registry

object BackendDebuggerHost {
  /** Whether the client's debugger tool window is sent as components (registry `rdserver.lux.debugger`); else it falls back. */
  fun useLuxDebugger(session: ClientAppSession): Boolean = !session.isLocal && Registry.`is`("rdserver.lux.debugger")
}
