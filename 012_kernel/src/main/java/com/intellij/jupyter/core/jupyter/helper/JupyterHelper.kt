package com.intellij.jupyter.core.jupyter.helper

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.vfs.VirtualFile
import java.util.concurrent.ConcurrentHashMap

object JupyterHelper {
  /** The open notebook editors by the file they were opened from; the notebook editor registers itself here. */
  val openEditors: MutableMap<VirtualFile, FileEditor> = ConcurrentHashMap()

  fun getJupyterEditorByOriginalVirtualFile(file: VirtualFile): FileEditor? = openEditors[file]
}
