// Stands in for the host platform: applies a mod-command's changes to the files on disk.
package com.intellij.modcommand

import java.nio.file.Files
import java.nio.file.Path

class ModCommandExecutor private constructor() {
  /** A file changed since the command was computed is left alone. */
  fun executeInteractively(context: ActionContext, command: ModCommand, editor: Any?) {
    when (command) {
      ModNothing -> {}
      is ModUpdateFileText -> {
        val path = Path.of(command.file.path)
        if (Files.readString(path) == command.oldText) Files.writeString(path, command.newText)
      }
      is ModCreateFile -> Files.writeString(Path.of(command.directory.path, command.name), command.text)
      is ModCompositeCommand -> command.commands.forEach { executeInteractively(context, it, editor) }
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(): ModCommandExecutor = ModCommandExecutor()
  }
}
