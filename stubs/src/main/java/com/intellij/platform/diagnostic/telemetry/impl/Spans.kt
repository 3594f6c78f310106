// Stands in for the host platform: runs a block inside a span of the platform's tracer.
package com.intellij.platform.diagnostic.telemetry.impl

import com.intellij.platform.diagnostic.telemetry.Scope
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.diagnostic.telemetry.helpers.use

inline fun <T> span(name: String, block: () -> T): T = TelemetryManager.getTracer(Scope("platform")).spanBuilder(name).use { block() }
