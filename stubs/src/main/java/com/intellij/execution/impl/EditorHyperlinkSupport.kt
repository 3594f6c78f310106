// Stands in for the host platform: reads a document's line for the console filters.
package com.intellij.execution.impl

import com.intellij.openapi.editor.Document

object EditorHyperlinkSupport {
  @JvmStatic
  fun getLineText(document: Document, lineNumber: Int, includeEol: Boolean): String {
    val text = document.text
    val start = document.getLineStartOffset(lineNumber)
    val eol = text.indexOf('\n', start).let { if (it < 0) text.length else it }
    return text.substring(start, if (includeEol && eol < text.length) eol + 1 else eol)
  }
}
