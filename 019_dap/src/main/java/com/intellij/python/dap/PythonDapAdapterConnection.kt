package com.intellij.python.dap

import com.intellij.execution.ExecutionException
import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.platform.dap.connection.DebugAdapterHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.file.Path

private const val CONNECT_ATTEMPTS = 100
private const val CONNECT_DELAY_MS = 100L

/** Starts the adapter with the SDK's interpreter, listening on [port] of the loopback address, and connects to it. */
suspend fun createLaunchDebugAdapter(project: Project, sdk: Sdk, debugAdapterExecutable: String, port: Int, logDir: String?): DebugAdapterHandle {
  val command = mutableListOf(sdk.homePath, debugAdapterExecutable, "--host", "127.0.0.1", "--port", port.toString())
  if (logDir != null) command += listOf("--log-dir", logDir)
  val process = withContext(Dispatchers.IO) {
    ProcessBuilder(command).directory(project.basePath?.let { Path.of(it).toFile() }).redirectErrorStream(true)
      .redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
  }
  try {
    return DebugAdapterHandle(connect("127.0.0.1", port) { process.isAlive }, process)
  }
  catch (e: Exception) {
    process.destroy()
    throw e
  }
}

/** Connects to an adapter listening at [address], given as host:port. */
suspend fun createAttachDebugAdapter(address: String): DebugAdapterHandle {
  val host = address.substringBeforeLast(':', "127.0.0.1").ifEmpty { "127.0.0.1" }
  val port = address.substringAfterLast(':').toIntOrNull() ?: throw ExecutionException("Invalid debug adapter address: $address")
  return DebugAdapterHandle(connect(host, port) { true })
}

private suspend fun connect(host: String, port: Int, alive: () -> Boolean): Socket {
  var failure: IOException? = null
  repeat(CONNECT_ATTEMPTS) {
    try {
      return withContext(Dispatchers.IO) { Socket().apply { connect(InetSocketAddress(host, port), 1000) } }
    }
    catch (e: IOException) {
      failure = e
      if (!alive()) throw ExecutionException("The debug adapter exited before it accepted a connection")
      delay(CONNECT_DELAY_MS)
    }
  }
  throw ExecutionException("Cannot connect to the debug adapter at $host:$port: ${failure?.message}")
}
