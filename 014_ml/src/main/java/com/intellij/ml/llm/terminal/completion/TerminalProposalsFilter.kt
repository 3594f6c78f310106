/*
 * Drops completion proposals that would form an unsafe terminal command. For each analyzed
 * proposal it finds the block holding the caret and takes the text from that block's command start
 * to the caret. It then appends the suggestion and passes the result to validateCommand. If the
 * editor lacks the terminal models, blocks or a command start, the proposal is kept, so only
 * commands that can be rebuilt are checked.
 */
package com.intellij.ml.llm.terminal.completion

import com.intellij.ml.inline.completion.impl.AnalyzedMLCompletionProposal
import com.intellij.ml.inline.completion.impl.MLCompletionParameters
import com.intellij.ml.inline.completion.impl.postprocessing.filter.ProposalFilter
import com.intellij.ml.llm.terminal.completion.validation.validateCommand
import org.jetbrains.plugins.terminal.block.reworked.TerminalBlocksModel
import org.jetbrains.plugins.terminal.block.reworked.TerminalOutputModel

class TerminalProposalsFilter(val parameters: MLCompletionParameters) : ProposalFilter.Adapter("Command safety") {
  /**
   * Returning true keeps the proposal and false removes it.
   */
  override fun checkAnalyzed(proposal: AnalyzedMLCompletionProposal): Boolean {
    with(parameters) {
      val text = editor.document.text

      val outputModel = editor.getUserData(TerminalOutputModel.KEY) ?: return true
      val blocksModel = editor.getUserData(TerminalBlocksModel.KEY) ?: return true
      val blocks = blocksModel.blocks ?: return true
      
      // The last block starting before the caret holds the command being typed
      val block = blocks.takeWhile { it.startOffset < outputModel.startOffset + offset }.lastOrNull() ?: return true
      val commandStartOffset = block.commandStartOffset ?: return true
      // Block offsets are absolute while offset is relative to the document, so the command start
      // is converted first; with a model start of 100, a command start of 130 and a caret at 40,
      // the substring is 30 until 40.
      val blockText = text.substring(commandStartOffset.toRelative(outputModel), offset)
      val commandText = blockText + proposal.suggestion

      return validateCommand(commandText).safe
    }
  }
}
