// Stands in for the host platform: a read action run in the background unless expired, its result handed to the UI thread.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.function.BooleanSupplier
import java.util.function.Consumer
import javax.swing.SwingUtilities

class NonBlockingReadAction<T> internal constructor(private val computation: Callable<T>) {
  private var expired = BooleanSupplier { false }
  private var uiConsumer: Consumer<T>? = null

  fun expireWhen(condition: BooleanSupplier): NonBlockingReadAction<T> = apply { expired = condition }

  /** No document is left uncommitted here. */
  fun withDocumentsCommitted(project: Project): NonBlockingReadAction<T> = this

  fun finishOnUiThread(modality: ModalityState, consumer: Consumer<T>): NonBlockingReadAction<T> = apply { uiConsumer = consumer }

  fun submit(executor: Executor): Future<*> = java.util.concurrent.FutureTask {
    if (expired.asBoolean) return@FutureTask
    val result = computation.call()
    uiConsumer?.let { consumer -> if (!expired.asBoolean) SwingUtilities.invokeLater { consumer.accept(result) } }
  }.also(executor::execute)
}

object ReadAction {
  @JvmStatic
  fun <T> nonBlocking(computation: Callable<T>): NonBlockingReadAction<T> = NonBlockingReadAction(computation)

  @JvmStatic
  fun nonBlocking(task: Runnable): NonBlockingReadAction<Void?> = NonBlockingReadAction { task.run(); null }
}
