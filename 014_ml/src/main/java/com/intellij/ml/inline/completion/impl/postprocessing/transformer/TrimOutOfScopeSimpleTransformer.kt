package com.intellij.ml.inline.completion.impl.postprocessing.transformer

import com.intellij.ml.inline.completion.impl.RawMLCompletionProposal
import com.intellij.openapi.editor.Document

class TrimOutOfScopeSimpleTransformer(
  private val document: Document,
  private val offset: Int) : DiagnosableProposalTransformer("Trim out of scope simple transformer") {
  /**
   * Trim lines with insufficient indentation.
   *
   * If generated text contains a statement has insufficient indentation,
   * then there is a high chance that the proposal is a bad recommendation for this position.
   *
   * The transformer calculates minimal indent based on the current line:
   * use either the indent of the current line before `offset` or the whole line length if it is blank before offset.
   */
  override fun transformRaw(proposal: RawMLCompletionProposal): RawMLCompletionProposal = proposal.diagnoseMapping {
    val text = document.text
    val curLine = text.substring(document.getLineStartOffset(document.getLineNumber(offset)), offset)
    // For "    foo" with the caret after "foo", minIndent is 4; for a blank prefix "  " it is 2.
    val minIndent = run {
      val firstNonWhitespace = curLine.indexOfFirst { !it.isWhitespace() }
      if (firstNonWhitespace < 0) curLine.length else firstNonWhitespace
    }

    // The first line is always kept because it continues at the caret, and blank lines never end
    // the scope. The first under-indented line drops itself and everything after it.
    val newText = proposal.suggestion.lines()
      .withIndex()
      .takeWhile { (index, line) ->
        index == 0 || line.isBlank() || line.indexOfFirst { !it.isWhitespace() } >= minIndent
      }
      .joinToString(separator = "\n") { it.value }
    proposal.withSuggestion(newText)
  }

  override val order: Int
    get() = 800
}
