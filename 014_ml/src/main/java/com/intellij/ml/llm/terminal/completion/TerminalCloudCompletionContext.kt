/*
 * Converts an absolute terminal offset into an index relative to the output model's start offset,
 * so 150 with a start of 100 gives 50.
 */
package com.intellij.ml.llm.terminal.completion

import org.jetbrains.plugins.terminal.block.reworked.TerminalOffset
import org.jetbrains.plugins.terminal.block.reworked.TerminalOutputModel

internal fun TerminalOffset.toRelative(outputModel: TerminalOutputModel): Int {
  return minus(outputModel.startOffset).toInt()
}
