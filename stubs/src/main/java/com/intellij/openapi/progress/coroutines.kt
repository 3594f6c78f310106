// Stands in for the host platform: bridges between coroutines and blocking code run under a progress indicator.
package com.intellij.openapi.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

suspend fun <T> coroutineToIndicator(action: () -> T): T = action()

fun <T> runBlockingCancellable(action: suspend CoroutineScope.() -> T): T = runBlocking(block = action)
