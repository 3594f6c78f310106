// Stands in for the host platform: its promises, over CompletableFuture.
package org.jetbrains.concurrency

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.future.asCompletableFuture
import kotlinx.coroutines.future.await

interface Promise<T> {
  fun <R> thenAsync(done: (T) -> Promise<out R>): Promise<R>

  fun toFuture(): CompletableFuture<T>
}

open class AsyncPromise<T> internal constructor(private val future: CompletableFuture<T>) : Promise<T> {
  constructor() : this(CompletableFuture())

  fun setResult(result: T): Boolean = future.complete(result)

  fun setError(error: Throwable): Boolean = future.completeExceptionally(error)

  @Suppress("UNCHECKED_CAST")
  override fun <R> thenAsync(done: (T) -> Promise<out R>): Promise<R> =
    AsyncPromise(future.thenCompose { done(it).toFuture() as CompletableFuture<R> })

  override fun toFuture(): CompletableFuture<T> = future
}

fun <T> resolvedPromise(result: T): Promise<T> = AsyncPromise(CompletableFuture.completedFuture(result))

fun resolvedPromise(): Promise<Any?> = resolvedPromise(null)

fun <T> Deferred<T>.asPromise(): Promise<T> = AsyncPromise(asCompletableFuture())

suspend fun <T> Promise<T>.await(): T = toFuture().await()
