// Stands in for the host platform: a debug session's id as sent between frontend and backend.
package com.intellij.xdebugger.impl

import kotlinx.serialization.Serializable

@Serializable
data class XDebugSessionId(val uid: String)
