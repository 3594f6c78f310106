package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.Solution
import java.util.WeakHashMap

private val solutions = WeakHashMap<ClientProjectSession, Solution>()

/** The protocol model of the project a client's project session works on. */
val ClientProjectSession.protocolModel: Solution
  get() = synchronized(solutions) { solutions.getOrPut(this) { Solution() } }
