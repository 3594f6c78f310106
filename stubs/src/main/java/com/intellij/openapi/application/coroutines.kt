// Stands in for the host platform: the dispatcher of the UI thread.
package com.intellij.openapi.application

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.awt.EventQueue
import kotlin.coroutines.CoroutineContext

private object EdtDispatcher : CoroutineDispatcher() {
  override fun dispatch(context: CoroutineContext, block: Runnable) = EventQueue.invokeLater(block)
}

@Suppress("UnusedReceiverParameter")
val Dispatchers.EDT: CoroutineContext
  get() = EdtDispatcher

/** Runs the action; the stand-in has no read lock to take. */
suspend fun <T> readAction(action: () -> T): T = action()

/** Runs the action on the UI thread; the stand-in has no write lock to take. */
suspend fun <T> edtWriteAction(action: () -> T): T = kotlinx.coroutines.withContext(Dispatchers.EDT) { action() }
