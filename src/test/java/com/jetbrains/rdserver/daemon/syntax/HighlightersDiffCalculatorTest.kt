package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HighlightersDiffCalculatorTest {
  private class Highlighters(private val ranges: List<Triple<Int, Int, String>>) : THighlighterIterator<String> {
    private var index = 0
    override fun atEnd() = index >= ranges.size
    override fun advance() {
      index++
    }
    override fun getCurrent() = "${ranges[index].first}-${ranges[index].second}:${ranges[index].third}"
    override fun getStart() = ranges[index].first
    override fun getEnd() = ranges[index].second
    override fun getTextAttributesKeys() = arrayOf(TextAttributesKey.createTextAttributesKey(ranges[index].third))
    override fun dispose() {}
  }

  @Test
  fun `the diff keeps the highlighters that have no identical counterpart on the other side`() {
    val old = Highlighters(listOf(Triple(0, 5, "KEYWORD"), Triple(6, 10, "STRING"), Triple(12, 14, "NUMBER")))
    val new = Highlighters(listOf(Triple(0, 5, "KEYWORD"), Triple(6, 10, "COMMENT"), Triple(20, 22, "NUMBER")))

    val (removed, added) = calculateDiff(old, new)

    assertEquals(listOf("6-10:STRING", "12-14:NUMBER"), removed)
    assertEquals(listOf("6-10:COMMENT", "20-22:NUMBER"), added)
  }
}
