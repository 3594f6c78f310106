package com.intellij.ml.diagnostics.ui.components

import com.intellij.openapi.Disposable
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.util.TextRange
import java.awt.Color
import java.awt.Font
import javax.swing.BorderFactory
import javax.swing.JComponent
import javax.swing.JTextArea
import javax.swing.border.Border
import javax.swing.text.DefaultHighlighter

object SideTabs {
  val PANEL_PADDING: Border = BorderFactory.createEmptyBorder(8, 12, 8, 12)
}

/**
 * A read-only view of code: the highlighted range is marked, and lines are numbered from startLineOffset + 1.
 */
object CodeEditorView {
  private val HIGHLIGHT = Color(0xC8, 0xE6, 0xFF)

  fun create(
    text: String,
    highlightedRange: TextRange?,
    fileType: FileType,
    disposable: Disposable,
    startLineOffset: Int,
    customHighlighting: List<Pair<TextRange, TextAttributes>> = emptyList(),
  ): JComponent {
    val area = JTextArea(text)
    area.isEditable = false
    area.font = Font(Font.MONOSPACED, Font.PLAIN, area.font.size)
    area.putClientProperty("fileType", fileType.name)
    area.putClientProperty("startLineOffset", startLineOffset)
    val ranges = listOfNotNull(highlightedRange?.let { it to HIGHLIGHT }) +
                 customHighlighting.map { (range, attributes) -> range to (attributes.backgroundColor ?: attributes.foregroundColor ?: HIGHLIGHT) }
    for ((range, color) in ranges) {
      area.highlighter.addHighlight(range.startOffset, range.endOffset, DefaultHighlighter.DefaultHighlightPainter(color))
    }
    return area
  }
}
