/*
 * Draws one completion log entry as two panel rows: a header with state, feature name, client and
 * cache type beside a proposed-to-shown count pair, then a right-aligned duration. Items of any
 * other type are skipped.
 */
package com.intellij.ml.inline.completion.impl.diagnostic.ui.completions.components

import com.intellij.ml.diagnostics.ui.events.DiagnosticsFeatureEventCellRenderer
import com.intellij.ml.diagnostics.ui.events.EventLogItem
import com.intellij.ml.inline.completion.impl.diagnostic.inlineCompletionFeature
import com.intellij.ml.inline.completion.impl.diagnostic.ui.completions.MLCompletionLogItem
import com.intellij.ml.inline.completion.impl.diagnostic.ui.logs.completionColor
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.RightGap
import java.time.Duration

internal object CompletionEventDetailsRenderer : DiagnosticsFeatureEventCellRenderer {
  override fun render(item: EventLogItem, panel: Panel) {
    if (item !is MLCompletionLogItem) {
      return
    }

    panel.row {
      panel {
        row {
          progress(item.state).gap(RightGap.SMALL)
          label(inlineCompletionFeature.displayName).applyToComponent { foreground = completionColor }
          // A missing client reads "unknown client", and a non-null cache type is appended in
          // parentheses followed by "cache".
          label("${item.client ?: "unknown client"}${item.pluginCacheType?.let { " ($it cache)" } ?: ""}")
        }
        resizableColumn()
      }

      panel {
        row {
          label(item.results.proposed?.toString() ?: "?").gap(RightGap.SMALL)
          comment("→").gap(RightGap.SMALL)
          label(item.results.shown?.toString() ?: "?").gap(RightGap.SMALL)

          // Hidden unless both counts are known, so the "?" fallbacks never appear.
          visible(item.results.shown != null && item.results.proposed != null)
        }
      }
    }

    panel.row {
      // A start at 100 ms and a finish at 350 ms give "250ms"; a missing start leaves the text
      // blank.
      comment(
        if (item.start != null && item.finished != null) {
          "${Duration.between(item.start, item.finished).toMillis()}ms"
        } else "",
      ).align(AlignX.RIGHT)
      visible(item.finished != null)
    }
  }
}
