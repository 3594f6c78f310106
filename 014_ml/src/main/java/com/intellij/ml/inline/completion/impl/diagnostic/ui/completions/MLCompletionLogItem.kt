/*
 * Immutable record of one inline-completion request for the diagnostics event log, holding its
 * state, optional client and cache type, proposed and shown counts, and start and finish times.
 */
package com.intellij.ml.inline.completion.impl.diagnostic.ui.completions

import com.intellij.ml.diagnostics.ui.events.EventLogItem
import com.intellij.ml.inline.completion.impl.diagnostic.PluginCacheType
import java.time.Instant

data class MLCompletionLogItem(
  override val id: Long,
  val state: State,
  val client: String? = null,
  val pluginCacheType: PluginCacheType? = null,
  val results: Results = Results(),

  val start: Instant? = null,
  val finished: Instant? = null
) : EventLogItem {
  enum class State {
    IN_PROGRESS,
    FAILED,
    SUCCEEDED
  }

  data class Results(
    val proposed: Int? = null,
    val shown: Int? = null,
  )

  /**
   * Only FAILED counts as failed; IN_PROGRESS and SUCCEEDED both report false.
   */
  override val isFailed: Boolean
    get() = state == State.FAILED
}
