package com.intellij.ml.llm.vcs.completion.context

import com.intellij.ml.llm.privacy.PSString
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.util.concurrent.atomic.AtomicReference

/**
 * Collects commit history asynchronously on a service scope.
 *
 * Prevents parallel collection of the commit history (see [getCachedCommitHistoryOrExecuteCollection]).
 * It is assumed that the computed commit history is cached somewhere.
 */
@Service(Service.Level.PROJECT)
internal class AsyncCommitHistoryCollector(private val project: Project, private val cs: CoroutineScope) {

  /**
   * Single-slot view of IO: collection tasks run one at a time, never in parallel with each other.
   */
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)
  /**
   * Holds the collection in progress. The task resets it to null on completion, so a later call
   * either hits the cache or starts anew.
   */
  private val currentCommitHistoryTask: AtomicReference<Deferred<List<PSString>?>?> = AtomicReference(null)

  /**
   * Retrieves the cached commit history from the [CommitHistoryCache], awaits a collection already in progress,
   * or starts [collectCommitHistory] and awaits its result.
   *
   * @param collectCommitHistory the function to collect the commit messages if not cached yet or in progress
   * @return the commit history as a list of [PSString], or `null` if the commit history collection failed
   */
  suspend fun getCachedCommitHistoryOrExecuteCollection(
    collectCommitHistory: () -> List<PSString>?,
  ): List<PSString>? {
    val commitHistoryCache = CommitHistoryCache.getInstance(project)

    commitHistoryCache.cachedContext?.let { return it }
    currentCommitHistoryTask.get()?.let { return it.await() }

    return cs.async(dispatcher) {
      // Only a non-null result is cached, so a failed collection is retried on the next call.
      collectCommitHistory()?.also { commitHistoryCache.cachedContext = it }
    }.also {
      // another collection was started concurrently: reuse its result or start over
      if (!currentCommitHistoryTask.compareAndSet(null, it)) {
        // If the winning task already finished and cleared itself, the recursive call normally
        // finds its result in the cache.
        return currentCommitHistoryTask.get()?.await() ?: getCachedCommitHistoryOrExecuteCollection(collectCommitHistory)
      }
    }
      .also { task -> task.invokeOnCompletion { currentCommitHistoryTask.compareAndSet(task, null) } }
      .await()
  }

  companion object {
    fun getInstance(project: Project): AsyncCommitHistoryCollector = project.service()
  }
}
