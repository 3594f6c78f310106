package com.jetbrains.rdserver.lux.util

private val currentFlowGuard = ThreadLocal<Any?>()

/** The guard of the component flow running on this thread, if one runs; flush checks wait while it does. */
internal fun flowGuard(): Any? = currentFlowGuard.get()
