package com.intellij.ml.inline.completion.impl.logs

import com.intellij.codeInsight.inline.completion.logs.InlineCompletionLogsContainer
import com.intellij.codeInsight.inline.completion.logs.PhasedLogs
import com.intellij.internal.statistic.eventLog.FeatureUsageLogger
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector
import com.intellij.ml.inline.completion.impl.logs.mlApi.TokensInfo
import com.intellij.ml.llm.completion.cloud.logs.FILE_NAME
import com.intellij.ml.llm.completion.cloud.logs.INSERTED_TEXT
import com.intellij.ml.llm.completion.cloud.logs.InlineCompletionTraceCollector
import com.intellij.ml.llm.completion.cloud.logs.REQUEST_ID
import com.intellij.openapi.extensions.ExtensionPointName
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CompletionLogsTest {
  @Test
  fun `the token features are registered for the filter phase and their values kept there`() {
    val features = ExtensionPointName<PhasedLogs>("com.intellij.inline.completion.phasedLogs").extensionList.single()
    val names = features.fields.map { it.name }
    assertEquals(5 + 11 + 10 * 22 + 12 + 6 + 3, names.size)
    assertTrue(names.containsAll(listOf("token_10_prefix_matched_ratio", "token_3_from_end_length", "stddev_normalized_probability",
                                        "min_entropy_position", "normalized_top20_token_log_probs")))

    val container = InlineCompletionLogsContainer()
    container.add(ProposalTokenFeatures.TOKENS with 4)
    container.add(ProposalTokenFeatures.LAST_CHAR with ProposalTokenFeatures.getLastCharClass(TokensInfo(listOf("foo", "(")))!!)
    assertEquals(listOf(4, ProposalTokenFeatures.LastChar.OPENED_BRACKET),
                 container.getLogs(InlineCompletionLogsContainer.Phase.POSTPROCESSING_BEFORE_FILTER_MODEL).map { it.data })
    assertThrows<IllegalArgumentException> { container.add(EventFields.Int("unregistered") with 1) }
  }

  @Test
  fun `the last char class looks only at the last char of the last token`() {
    fun lastChar(vararg tokens: String) = ProposalTokenFeatures.getLastCharClass(TokensInfo(tokens.toList()))
    assertEquals(ProposalTokenFeatures.LastChar.LETTER, lastChar("1", "ä"))
    assertEquals(ProposalTokenFeatures.LastChar.TERMINATION, lastChar("x", "⇥"))
    assertNull(lastChar("a", ""))
    assertNull(lastChar("a,"))
    assertNull(ProposalTokenFeatures.getLastCharClass(TokensInfo(null)))
  }

  @Test
  fun `the trace collector logs the fields registered with its events`() {
    val collector = ExtensionPointName<CounterUsagesCollector>("com.intellij.statistics.counterUsagesCollector").extensionList
      .filterIsInstance<InlineCompletionTraceCollector>().single()
    val event = InlineCompletionTraceCollector.insertedSuggestionState
    event.log(REQUEST_ID with 12L, INSERTED_TEXT with "println()", EventFields.DurationMs with 1500L, FILE_NAME with "Main.kt")

    val logged = FeatureUsageLogger.events.last()
    assertEquals(listOf(collector.getGroup().id, "suggestion.inserted.state"), listOf(logged.groupId, logged.eventId))
    assertEquals(mapOf("request_id" to 12L, "duration_ms" to 1500L, "inserted_text" to "println()"), logged.data)
  }
}
