// Stands in for the host platform: the tracing scope of the remote-development backend.
package com.intellij.remoteDev.tracing

import com.intellij.platform.diagnostic.telemetry.Scope

object RDCT : Scope("rdct")
