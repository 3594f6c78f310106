package com.intellij.jupyter.core.jupyter.editor.outputs.webOutputs

import com.intellij.openapi.fileEditor.FileEditor
import java.util.WeakHashMap

/** The web outputs of one notebook editor; its front end is there once the editor's web view has connected. */
class JupyterWebOutputApi private constructor() {
  @Volatile
  var frontEndApi: JupyterFrontEndApi? = null

  companion object {
    private val apis = WeakHashMap<FileEditor, JupyterWebOutputApi>()

    fun get(editor: FileEditor): JupyterWebOutputApi = synchronized(apis) { apis.getOrPut(editor) { JupyterWebOutputApi() } }
  }
}
