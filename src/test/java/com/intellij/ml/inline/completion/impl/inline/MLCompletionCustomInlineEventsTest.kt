package com.intellij.ml.inline.completion.impl.inline

import com.intellij.codeInsight.inline.completion.InlineCompletionEvent
import com.intellij.codeInsight.inline.completion.InlineCompletionHandler
import com.intellij.codeInsight.inline.completion.InlineCompletionProvider
import com.intellij.codeInsight.inline.completion.InlineCompletionProviderID
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSession
import com.intellij.openapi.editor.EditorFactory
import com.intellij.openapi.editor.impl.DocumentImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class MLCompletionCustomInlineEventsTest {
  private open class Provider(id: String, private val enabled: Boolean) : InlineCompletionProvider {
    override val id = InlineCompletionProviderID(id)
    val asked = mutableListOf<InlineCompletionEvent>()

    override fun isEnabled(event: InlineCompletionEvent) = enabled.also { asked += event }
  }

  private class MLProvider(id: String, enabled: Boolean) : Provider(id, enabled), MLInlineCompletionProvider

  @Test
  fun `a manual call with a purpose goes to the ML providers only, until one of them starts a session`() {
    val declining = MLProvider("ml.declining", enabled = false)
    val accepting = MLProvider("ml.accepting", enabled = true)
    val last = MLProvider("ml.last", enabled = true)
    listOf(Provider("plain", enabled = true), declining, accepting, last).forEach { InlineCompletionProvider.EP_NAME.point.registerExtension(it) }
    val editor = EditorFactory.getInstance().createEditor(DocumentImpl("fun main() {\n"), null)

    val events = InlineCompletionEvent.ManualCall.createForProviders(editor, MLCompletionManualCallPurpose.ShowRemainingMultiline)

    assertEquals(listOf("ml.declining", "ml.accepting", "ml.last"), events.map { it.providerId.id })
    assertTrue(events.all { it.isShowRemainingMultilineEvent() && !it.isRemDevLookupFirstLine() })
    events.invokeUntilSessionCreated(InlineCompletionHandler(editor))
    assertSame(accepting, InlineCompletionSession.getOrNull(editor)!!.provider)
    assertEquals(1, declining.asked.size)
    assertTrue(last.asked.isEmpty())

    val single = InlineCompletionEvent.ManualCall.create(editor, accepting.id, MLCompletionManualCallPurpose.RemDevLookupFirstLine)
    assertTrue(single.isRemDevLookupFirstLine())
    assertFalse(single.isShowRemainingMultilineEvent())
  }
}
