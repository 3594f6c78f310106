/*
 * Declares the contract for talking to one Jupyter server: connecting, listing kernels and
 * sessions, creating and deleting sessions, interrupting kernels, file contents access and opening
 * a kernel websocket. The connection defaults report success with a null server version, so
 * implementations that keep them look connected without any handshake.
 */
package com.intellij.jupyter.core.jupyter.connections.client

import com.intellij.jupyter.core.jupyter.connections.client.status.JupyterConnectionStatus
import com.intellij.jupyter.core.jupyter.connections.execution.JupyterKernelCommunicationClient
import com.intellij.jupyter.core.jupyter.connections.execution.message.JupyterMessage
import com.intellij.jupyter.core.jupyter.connections.filecontentsapi.CachingFileContentsApi
import com.intellij.jupyter.core.jupyter.connections.http.HttpSession
import com.intellij.jupyter.core.jupyter.connections.http.JupyterRestClientErrorResponseException
import com.intellij.jupyter.core.jupyter.connections.session.JupyterSessionData
import com.intellij.jupyter.core.jupyter.connections.session.SessionStartupOptions
import com.intellij.jupyter.core.jupyter.nbformat.JupyterKernelSpec

interface JupyterClientManager {

  /**
   * The force flag is ignored by this default.
   */
  suspend fun connect(force: Boolean = false): JupyterConnectionStatus = JupyterConnectionStatus.Success(null)
  fun getDefaultKernel(): JupyterKernelSpec?
  fun getKernels(): List<JupyterKernelSpec>?
  fun getKernelSpec(kernelName: String): JupyterKernelSpec
  val cachedConnectionStatus: JupyterConnectionStatus
    get() = JupyterConnectionStatus.Success(null)

  suspend fun listSessionsAsync(context: HttpSession.Request.Context = HttpSession.Request.Context()): List<JupyterSessionData>
  suspend fun createSessionData(kernelName: String, startupOptions: SessionStartupOptions): JupyterSessionData
  suspend fun deleteSession(sessionId: JupyterSessionId)

  suspend fun interrupt(kernelId: JupyterKernelId)

  suspend fun updateKernels()

  val fileContentsApi: CachingFileContentsApi

  /**
   * Throws JupyterRestClientErrorResponseException on a server error response and may return null;
   * onClose receives the close code, a message and whether the close was external.
   */
  @Throws(JupyterRestClientErrorResponseException::class)
  fun createWebSocketClientForKernel(
    kernelId: JupyterKernelId,
    sessionId: String,
    onMessage: (msg: JupyterMessage) -> Unit,
    onClose: (code: Int, message: String, external: Boolean) -> Unit,
  ): JupyterKernelCommunicationClient?

}
