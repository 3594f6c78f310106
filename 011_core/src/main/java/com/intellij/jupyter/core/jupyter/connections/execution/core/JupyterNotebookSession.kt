package com.intellij.jupyter.core.jupyter.connections.execution.core

import com.intellij.jupyter.core.core.impl.file.BackedNotebookVirtualFile
import com.intellij.jupyter.core.jupyter.connections.JupyterConnectionParameters
import com.intellij.jupyter.core.jupyter.connections.client.JupyterKernelId
import com.intellij.jupyter.core.jupyter.connections.client.JupyterSessionId
import com.intellij.jupyter.core.jupyter.connections.execution.JupyterKernelClient
import com.intellij.jupyter.core.jupyter.editor.outputs.webOutputs.JupyterFrontEndApi
import com.intellij.jupyter.core.jupyter.nbformat.JupyterKernelSpec
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import kotlinx.serialization.json.JsonObject

/** A notebook's connection to its running kernel; disposing it disposes the kernel client. */
class JupyterNotebookSession(
  val project: Project,
  val file: BackedNotebookVirtualFile,
  val kernelClient: JupyterKernelClient,
  val connectionParameters: JupyterConnectionParameters,
  val kernelSpec: JupyterKernelSpec,
  val kernelId: JupyterKernelId,
  val sessionId: JupyterSessionId,
  val path: String,
  private val frontEndApiProvider: () -> JupyterFrontEndApi?,
  private val onDispose: (() -> Unit)? = null,
) : Disposable {
  /** The content of the kernel's last kernel_info_reply. */
  @Volatile
  var kernelInfo: JsonObject? = null

  val frontEndApi: JupyterFrontEndApi? get() = frontEndApiProvider()

  override fun dispose() {
    Disposer.dispose(kernelClient)
    onDispose?.invoke()
  }
}
