package com.intellij.ml.inline.completion.impl.diagnostic.ui.completions

import com.intellij.execution.ui.ConsoleView
import com.intellij.execution.ui.ConsoleViewContentType
import com.intellij.ml.diagnostics.TextMessage
import com.intellij.ml.diagnostics.ui.events.DiagnosticsFeatureEventCellRenderer
import com.intellij.ml.diagnostics.ui.events.EventLogItem
import com.intellij.ml.diagnostics.ui.logs.BaseDiagnosticsLogEntryDecorator
import com.intellij.ml.diagnostics.ui.logs.DiagnosableFeatureLogEntryDecorator
import com.intellij.ml.inline.completion.impl.diagnostic.PluginCacheType
import com.intellij.ml.inline.completion.impl.diagnostic.PreviewContext
import com.intellij.ml.inline.completion.impl.diagnostic.inlineCompletionFeature
import com.intellij.ml.inline.completion.impl.diagnostic.ui.completions.components.ProposalComponentBuilder
import com.intellij.ml.inline.completion.impl.diagnostic.ui.completions.info.MLCompletionContextPanel
import com.intellij.ml.inline.completion.impl.diagnostic.ui.completions.info.loadFileListContext
import com.intellij.ml.inline.completion.impl.diagnostic.ui.descendants
import com.intellij.ml.inline.completion.impl.diagnostic.ui.logs.completionColor
import com.intellij.openapi.Disposable
import com.intellij.openapi.fileTypes.PlainTextLanguage
import com.intellij.openapi.util.Ref
import com.intellij.ui.components.JBList
import com.intellij.ui.dsl.builder.panel
import java.time.Instant
import javax.swing.DefaultListModel
import javax.swing.JLabel
import javax.swing.JTextArea
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DiagnosticsRenderingTest {
  private val disposable = Disposable { }

  @Test
  fun `the event renderer shows a completion's state, client, cache, counts and duration and skips other items`() {
    val renderer = DiagnosticsFeatureEventCellRenderer.EP_NAME.extensionList.single()
    val item = MLCompletionLogItem(7, MLCompletionLogItem.State.SUCCEEDED, "cloud", PluginCacheType.PREFIX,
                                   MLCompletionLogItem.Results(proposed = 3, shown = 1), Instant.ofEpochMilli(100), Instant.ofEpochMilli(350))
    val labels = panel { renderer.render(item, this) }.descendants().filterIsInstance<JLabel>().map { it.text }.toList()
    assertEquals(listOf("✓", "Inline completion", "cloud (PREFIX cache)", "3", "→", "1", "250ms"), labels)

    val other = object : EventLogItem {
      override val id = 8L
      override val isFailed = true
    }
    assertEquals(0, panel { renderer.render(other, this) }.componentCount)
  }

  @Test
  fun `the log decorator prints the colored tag before the message of its feature`() {
    val decorator = BaseDiagnosticsLogEntryDecorator.EP_NAME.extensionList.single()
    assertEquals(inlineCompletionFeature, (decorator as DiagnosableFeatureLogEntryDecorator).feature)
    val printed = mutableListOf<Pair<String, ConsoleViewContentType>>()
    decorator.print(TextMessage(inlineCompletionFeature, "request sent"), ConsoleView { text, type -> printed += text to type })

    assertEquals(listOf("COMPLETION", " request sent\n"), printed.map { it.first })
    assertEquals(completionColor, printed[0].second.attributes.foregroundColor)
  }

  @Test
  fun `the proposal component shows the text and a preview of the last prefix lines with the proposal marked`() = runBlocking {
    val prefix = (1..8).joinToString("\n") { "line$it" } + "\n    val x = "
    val component = ProposalComponentBuilder(disposable)
      .setText("compute()")
      .setPreview("compute()", PreviewContext(prefix, "\nnext", PlainTextLanguage.INSTANCE), disposable)
      .setDescription("from cache")
      .build()

    val editors = component.descendants().filterIsInstance<JTextArea>().toList()
    assertEquals(listOf("compute()", "line5\nline6\nline7\nline8\n    val x = compute()\nnext"), editors.map { it.text })
    val mark = editors[1].highlighter.highlights.single()
    assertEquals("compute()", editors[1].text.substring(mark.startOffset, mark.endOffset))
    assertTrue(component.descendants().filterIsInstance<JLabel>().any { it.text == "from cache" })
  }

  @Test
  fun `the file list loader shows the selected file and disposes the editor it replaces`() = runBlocking {
    val panel = MLCompletionContextPanel(disposable)
    val list = JBList(DefaultListModel<MLCompletionContextPanel.FileListItem>().apply {
      addElement(MLCompletionContextPanel.FileListItem("notes/todo.txt", "buy milk"))
    })
    var previousDisposed = false
    val context = Ref<Disposable>(Disposable { previousDisposed = true })

    loadFileListContext(panel, list, context)
    assertEquals(0, panel.contextPanel.componentCount)

    list.selectedIndex = 0
    loadFileListContext(panel, list, context)
    val editor = panel.contextPanel.components.single() as JTextArea
    assertEquals("buy milk", editor.text)
    assertEquals("PLAIN_TEXT", editor.getClientProperty("fileType"))
    assertTrue(previousDisposed)
  }
}
