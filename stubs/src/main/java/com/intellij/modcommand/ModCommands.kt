// Stands in for the host platform: the mod-commands that open UI, navigate or change other things than file text.
package com.intellij.modcommand

import com.intellij.openapi.vfs.VirtualFile

data class ModDisplayMessage(val messageText: String, val kind: MessageKind) : ModCommand {
  enum class MessageKind { INFORMATION, ERROR }
}

data class ModChooseAction(val title: String, val actions: List<Any>) : ModCommand
data class ModCopyToClipboard(val content: String) : ModCommand
data class ModDeleteFile(val file: VirtualFile) : ModCommand
data class ModEditOptions(val title: String) : ModCommand
data class ModHighlight(val file: VirtualFile) : ModCommand
data class ModMoveFile(val file: VirtualFile, val targetFile: VirtualFile) : ModCommand
data class ModNavigate(val file: VirtualFile, val caret: Int) : ModCommand
data class ModOpenUrl(val url: String) : ModCommand
data class ModShowConflicts(val conflicts: Map<Any, List<String>>) : ModCommand
data class ModStartRename(val file: VirtualFile, val newName: String) : ModCommand
data class ModStartTemplate(val file: VirtualFile) : ModCommand
data class ModUpdateReferences(val file: VirtualFile, val oldText: String) : ModCommand
data class ModUpdateSystemOptions(val options: List<Any>) : ModCommand
