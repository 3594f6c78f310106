// Stands in for the host platform: the language of the terminal's output.
package org.jetbrains.plugins.terminal.block.reworked.lang

import com.intellij.lang.Language

object TerminalOutputLanguage : Language("TerminalOutput")
