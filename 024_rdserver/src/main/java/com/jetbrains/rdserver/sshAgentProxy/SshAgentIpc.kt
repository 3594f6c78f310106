package com.jetbrains.rdserver.sshAgentProxy

import java.io.Closeable
import java.io.InputStream
import java.io.OutputStream
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.attribute.PosixFilePermissions
import java.util.UUID

/** The local endpoint (socket or pipe) that SSH clients of this machine reach the forwarded agent through. */
interface SshAgentIpc : Closeable {
  class Streams(private val channel: Closeable, val inputStream: InputStream, val outputStream: OutputStream) : Closeable {
    override fun close() = channel.close()
  }

  val isOpen: Boolean

  /** The local process of the connection being served; the socket API here cannot tell it. */
  val requesterProcessInfo: String?

  fun getKey(): String

  fun open()

  fun accept(): Streams

  fun cleanup()
}

interface SshAgentIpcFactory {
  fun generateKey(): String

  fun exists(key: String): Boolean

  fun create(key: String): SshAgentIpc
}

/** Makes the socket in a fresh folder that only this user may enter, so that no other local user reaches the agent. */
class UnixDomainSocketAgentIpcFactory : SshAgentIpcFactory {
  override fun generateKey(): String =
    Files.createTempDirectory("ssh-agent-", PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rwx------")))
      .resolve("agent.sock").toString()

  override fun exists(key: String): Boolean = Files.exists(Path.of(key))

  override fun create(key: String): SshAgentIpc = UnixDomainSocketAgentIpc(Path.of(key))
}

private class UnixDomainSocketAgentIpc(private val path: Path) : SshAgentIpc {
  private val server: ServerSocketChannel = ServerSocketChannel.open(StandardProtocolFamily.UNIX)

  override val isOpen: Boolean get() = server.isOpen

  override val requesterProcessInfo: String? get() = null

  override fun getKey(): String = path.toString()

  override fun open() {
    server.bind(UnixDomainSocketAddress.of(path))
  }

  override fun accept(): SshAgentIpc.Streams {
    val channel: SocketChannel = server.accept()
    return SshAgentIpc.Streams(channel, Channels.newInputStream(channel), Channels.newOutputStream(channel))
  }

  override fun close() = server.close()

  override fun cleanup() {
    Files.deleteIfExists(path)
  }
}

/** Windows named pipes need the platform's native pipe support, which this program does not have. */
class WindowsNamedPipeSshAgentIpcFactory : SshAgentIpcFactory {
  override fun generateKey(): String = "\\\\.\\pipe\\ssh-agent-${UUID.randomUUID()}"

  override fun exists(key: String): Boolean = Files.exists(Path.of(key))

  override fun create(key: String): SshAgentIpc = throw UnsupportedOperationException("named pipe $key: no native pipe support")
}
