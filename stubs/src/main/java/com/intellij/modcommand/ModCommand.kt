// Stands in for the host platform: a computed change to files, applied later by ModCommandExecutor.
package com.intellij.modcommand

import com.intellij.openapi.vfs.VirtualFile

sealed interface ModCommand {
  fun andThen(next: ModCommand): ModCommand = if (this is ModNothing) next else if (next is ModNothing) this else ModCompositeCommand(listOf(this, next))

  companion object {
    @JvmStatic
    fun nop(): ModCommand = ModNothing

    @JvmStatic
    fun error(errorMessage: String): ModCommand = ModDisplayMessage(errorMessage, ModDisplayMessage.MessageKind.ERROR)
  }
}

data object ModNothing : ModCommand

data class ModUpdateFileText(val file: VirtualFile, val oldText: String, val newText: String) : ModCommand

data class ModCreateFile(val directory: VirtualFile, val name: String, val text: String) : ModCommand

data class ModCompositeCommand(val commands: List<ModCommand>) : ModCommand {
  fun commands(): List<ModCommand> = commands
}
