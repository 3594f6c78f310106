// Stands in for the host platform: the terminal's output and command blocks, at absolute offsets since the session's start.
package org.jetbrains.plugins.terminal.block.reworked

import com.intellij.openapi.util.Key

data class TerminalOffset(val value: Long) : Comparable<TerminalOffset> {
  operator fun plus(delta: Int): TerminalOffset = TerminalOffset(value + delta)

  operator fun minus(other: TerminalOffset): Long = value - other.value

  override fun compareTo(other: TerminalOffset): Int = value.compareTo(other.value)
}

/**
 * The output document holds the text from startOffset on; what came before was trimmed.
 */
class TerminalOutputModel(val startOffset: TerminalOffset) {
  companion object {
    val KEY: Key<TerminalOutputModel> = Key.create("TerminalOutputModel")
  }
}

class TerminalOutputBlock(val startOffset: TerminalOffset, val commandStartOffset: TerminalOffset?)

class TerminalBlocksModel(val blocks: List<TerminalOutputBlock>) {
  companion object {
    val KEY: Key<TerminalBlocksModel> = Key.create("TerminalBlocksModel")
  }
}
