package com.intellij.jupyter.core.jupyter.connections.execution.core

import com.intellij.jupyter.core.jupyter.connections.execution.message.JupyterMessage
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.time.Duration.Companion.seconds

private val KERNEL_INFO_TIMEOUT = 30.seconds

/** Asks the kernel for its info and waits for the reply on the shell channel; the reply's content becomes [JupyterNotebookSession.kernelInfo]. */
suspend fun JupyterNotebookSession.sendKernelInfoRequestAndWaitReply(): Result<JsonObject> = runCatching {
  val request = JupyterMessage.request("kernel_info_request", sessionId.id)
  val reply = CompletableDeferred<JupyterMessage>()
  val listener = { message: JupyterMessage ->
    if (message.channel == "shell" && message.parentMsgId == request.msgId) reply.complete(message)
  }
  kernelClient.addMessageListener(listener)
  val content = try {
    kernelClient.sendMessage(request)
    withTimeout(KERNEL_INFO_TIMEOUT) { reply.await() }.content
  }
  finally {
    kernelClient.removeMessageListener(listener)
  }
  check(content["status"]?.jsonPrimitive?.content == "ok") { "Kernel info request failed: $content" }
  content.also { kernelInfo = it }
}
