package com.intellij.jupyter.py.connections.ipykernel

import com.intellij.jupyter.core.jupyter.connections.client.JupyterKernelId
import com.intellij.jupyter.core.jupyter.connections.client.JupyterSessionId
import com.intellij.jupyter.core.jupyter.connections.execution.message.JupyterMessage
import com.intellij.jupyter.core.jupyter.connections.session.JupyterSessionData
import com.intellij.jupyter.core.jupyter.connections.session.SessionStartupOptions
import com.intellij.jupyter.core.jupyter.nbformat.JupyterKernelSpec
import com.intellij.jupyter.execution.process.SeparateJupyterKernelClient
import com.intellij.jupyter.py.stat.JupyterPyFeaturesCollector
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.roots.ProjectRootManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.file.Files
import java.util.HexFormat
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Starts ipykernel with the project's interpreter on loopback ports of a fresh connection file and talks to its shell
 * channel: Jupyter messages signed with the file's key, over a ZeroMQ DEALER socket.
 */
class IPyKernelClient : SeparateJupyterKernelClient() {
  override val kernelSpec: JupyterKernelSpec = JupyterKernelSpec("python3", "Python 3 (ipykernel)", "python")

  private val key = UUID.randomUUID().toString()
  private var process: Process? = null
  private var connectionFile: File? = null

  @Volatile
  private var shell: ZmtpDealerSocket? = null

  override suspend fun start(startupOptions: SessionStartupOptions): JupyterSessionData {
    val sdk = ProjectRootManager.getInstance(startupOptions.project).projectSdk
              ?: throw IOException("No Python interpreter is set for ${startupOptions.project.name}")
    val loopback = InetAddress.getLoopbackAddress()
    val ports = List(5) { ServerSocket(0, 1, loopback) }.map { it.use(ServerSocket::getLocalPort) }
    val connection = buildJsonObject {
      listOf("shell_port", "iopub_port", "stdin_port", "control_port", "hb_port").forEachIndexed { i, name -> put(name, ports[i]) }
      put("ip", loopback.hostAddress)
      put("key", key)
      put("transport", "tcp")
      put("signature_scheme", "hmac-sha256")
      put("kernel_name", kernelSpec.name)
    }
    // Only this user may read the file: its key signs the messages that run code in the kernel.
    val file = Files.createTempFile("kernel-", ".json").toFile().also { it.writeText(connection.toString()) }
    connectionFile = file
    val kernel = withContext(Dispatchers.IO) {
      ProcessBuilder(sdk.homePath, "-m", "ipykernel_launcher", "-f", file.path)
        .directory(startupOptions.notebookPath.parent?.toFile()?.takeIf { it.isDirectory })
        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD)
        .start()
    }
    process = kernel
    JupyterPyFeaturesCollector.sdkIsUsedForJupyter(sdk)
    val socket = connectShell(kernel, InetSocketAddress(loopback, ports[0]))
    shell = socket
    Thread({ readShell(socket) }, "ipykernel shell reader").apply { isDaemon = true }.start()
    return JupyterSessionData(JupyterSessionId(UUID.randomUUID().toString()), JupyterKernelId(UUID.randomUUID().toString()),
                              startupOptions.notebookPath.toString())
  }

  /** The kernel binds its ports once it has started: connects when it listens, fails when it exits first or takes too long. */
  private suspend fun connectShell(kernel: Process, address: InetSocketAddress): ZmtpDealerSocket {
    val deadline = System.currentTimeMillis() + START_TIMEOUT_MS
    while (true) {
      if (!kernel.isAlive) throw IOException("The kernel exited with code ${kernel.exitValue()}")
      try {
        return withContext(Dispatchers.IO) { ZmtpDealerSocket(address) }
      }
      catch (e: IOException) {
        if (System.currentTimeMillis() > deadline) throw e
        delay(100)
      }
    }
  }

  override fun sendMessage(message: JupyterMessage) {
    val parts = listOf(message.header, message.parentHeader, message.metadata, message.content).map { it.toString().toByteArray() }
    val socket = shell ?: error("The kernel is not started")
    socket.send(listOf(DELIMITER, sign(parts).toByteArray()) + parts)
  }

  private fun readShell(socket: ZmtpDealerSocket) {
    try {
      while (true) {
        val frames = socket.receive()
        val start = frames.indexOfFirst { it.contentEquals(DELIMITER) }
        if (start < 0 || frames.size < start + 6) continue
        val parts = frames.subList(start + 2, start + 6)
        if (sign(parts) != frames[start + 1].decodeToString()) continue
        val (header, parent, metadata, content) = parts.map { Json.parseToJsonElement(it.decodeToString()).jsonObject }
        messageReceived(JupyterMessage(header, parent, metadata, content, "shell"))
      }
    }
    catch (e: IOException) {
      thisLogger().debug("Kernel shell closed: $e")
    }
  }

  private fun sign(parts: List<ByteArray>): String {
    val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA256")) }
    parts.forEach(mac::update)
    return HexFormat.of().formatHex(mac.doFinal())
  }

  override fun dispose() {
    shell?.close()
    process?.destroy()
    connectionFile?.delete()
  }

  private companion object {
    const val START_TIMEOUT_MS = 30_000L
    val DELIMITER = "<IDS|MSG>".toByteArray()
  }
}
