// Stands in for the host platform: applies a mod-command's changes to the files on disk; commands that only show UI do nothing here.
package com.intellij.lang.impl.modcommand

import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModNothing
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.openapi.editor.Editor
import java.nio.file.Files
import java.nio.file.Path

open class ModCommandExecutorImpl : ModCommandExecutor() {
  /** A file changed since the command was computed is left alone. */
  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    when (command) {
      is ModUpdateFileText -> {
        val path = Path.of(command.file.path)
        if (Files.readString(path) == command.oldText) Files.writeString(path, command.newText)
      }
      is ModCreateFile -> Files.writeString(Path.of(command.directory.path, command.name), command.text)
      is ModCompositeCommand -> command.commands.forEach { executeInteractively(context, it, editor) }
      else -> {}
    }
  }

  override fun executeInBatch(context: ActionContext, command: ModCommand): BatchExecutionResult {
    if (command is ModNothing) return Result.NOTHING
    executeInteractively(context, command, null)
    return Result.SUCCESS
  }
}
