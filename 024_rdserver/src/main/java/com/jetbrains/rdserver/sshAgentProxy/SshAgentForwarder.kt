/*
 * Runs a local SSH agent endpoint and relays each agent request to a remote agent connection. The
 * endpoint is a Unix domain socket or a Windows named pipe. start() launches a daemon thread and
 * suspends until that thread has opened the endpoint or failed, using agentStarted. The thread
 * accepts clients one at a time, reads length-prefixed packets, answers each through
 * processIncomingMessage, and writes a length-prefixed reply. Closing the IPC, through close() or
 * lifetime termination, makes accept throw ClosedChannelException; that ends the loop, and the
 * finally block then closes and cleans up the endpoint.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.util.SystemInfoRt
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import kotlinx.coroutines.CompletableDeferred
import org.jetbrains.annotations.TestOnly
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.nio.channels.ClosedChannelException
import kotlin.concurrent.thread

/**
 * ipcKeyToReuse is only a preference: ipcKey falls back to a freshly generated key when it is null
 * or already in use.
 */
class SshAgentForwarder(val lifetime: Lifetime, private val sshRemoteAgentProxy: SshAgentConnection, private val ipcKeyToReuse: String?) {

  companion object {

    // per-entry offsets used to derive the unmasking keys of the string table
    private val stringKeyOffsets = intArrayOf(
      237, 41, 175, 96, 101, 171, 71, 188, 64, 179,
      194, 118, 88, 111, 191, 31, 190, 58, 23, 169,
      40, 62, 173, 213, 234, 178, 45, 164, 222, 182,
      18, 0, 228, 199, 233, 86, 159, 43, 156, 27,
      98, 181, 232, 153, 251, 204, 104, 116, 91, 154,
      195, 78, 93, 94, 106, 146, 55, 255, 203, 211,
      148, 119, 85, 63, 227, 202, 105, 142, 77, 39,
      177, 69, 250, 14, 231, 11, 140, 47, 161, 115,
      108, 8, 141, 89, 128, 151, 5, 123, 46, 20,
      243, 10, 133, 90, 83, 121, 37, 102, 201, 17,
      254, 38, 54, 247, 143, 13, 150, 162, 223, 22,
      130, 15, 163, 240, 248, 210, 241, 224, 132, 221,
      160, 110, 51, 249, 2, 95, 79, 100, 225, 214,
      97, 57, 125, 239, 30, 246, 145, 131, 238, 28,
      253, 127, 114, 180, 25, 50, 147, 124, 139, 226,
      174, 122, 217, 87, 196, 134, 117, 155, 109, 252,
      236, 99, 189, 75, 44, 81, 192, 167, 1, 35,
      9, 7, 73, 185, 68, 76, 183, 49, 67, 138,
      209, 129, 60, 103, 166, 26, 200, 107, 82, 157,
      242, 6, 219, 59, 197, 244, 230, 206, 187, 80,
      229, 66, 207, 48, 65, 218, 245, 42, 170, 212,
      235, 158, 176, 92, 184, 136, 168, 19, 12, 32,
      152, 53, 84, 24, 74, 16, 172, 70, 198, 144,
      4, 52, 72, 113, 186, 165, 215, 61, 126, 205,
      29, 21, 208, 193, 120, 112, 3, 137, 36, 220,
      216, 135, 33, 149, 34, 56
    )

    private val encryptedStrings: Array<String?> = loadEncryptedStrings()
    private val decryptedStrings = arrayOfNulls<String>(34)

    private val logger = Logger.getInstance(SshAgentForwarder::class.java)

    /**
     * Chosen once when the companion is initialized. On a platform that is neither Unix nor
     * Windows, error() throws during class initialization, so no instance can be built there.
     */
    val ipcFactory: SshAgentIpcFactory = when {
      SystemInfoRt.isUnix -> {
        UnixDomainSocketAgentIpcFactory()
      }
      SystemInfoRt.isWindows -> {
        WindowsNamedPipeSshAgentIpcFactory()
      }
      else -> {
        error(decryptString(1795527930 + 45647, -1795527930 - 53078, 49243595636378L.toInt()))
      }
    }

    // Reads the two length-prefixed blocks of the string table, unmasking each entry with its block key.
    private fun loadEncryptedStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(34)
      var count = 0
      var data = ""
      var partLength = 8
      var key = 95
      var firstBlock = true
      var index = -1
      while (true) {
        index++
        strings[count++] = unmaskPart(data.substring(index, index + partLength), key)
        index += partLength
        if (index < data.length) {
          partLength = data[index].code
          continue
        }
        if (!firstBlock) return strings
        data = ""
        partLength = 16
        key = 71
        firstBlock = false
        index = -1
      }
    }

    /**
     * Each character is XORed with key combined with a seven-entry mask that cycles by position,
     * so character 9 uses mask[2]; the result is interned.
     */
    private fun unmaskPart(part: String, key: Int): String {
      val mask = intArrayOf(16, 2, 13, 113, 70, 22, 79)
      val chars = part.toCharArray()
      for (i in chars.indices) {
        chars[i] = (chars[i].code xor (key xor mask[i % 7])).toChar()
      }
      return String(chars).intern()
    }

    // Unmasks a string table entry on first use and caches the result.
    private fun decryptString(id: Int, key: Int, seed: Int): String {
      val index = (id xor seed xor 0x39f2) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val offset = stringKeyOffsets[chars[0].code and 0xff]
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - offset
        // Wraps the difference back into 0..255; for example, a low byte of 10 with an offset of
        // 20 gives -10, which becomes 246.
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // An 8-bit rotate right by three, XORed with the character just produced, so each
            // even-position character depends on all earlier even-position ones; the odd branch
            // below does the same for odd positions.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }

  /**
   * Created unstarted in init and started only by start().
   */
  private val forwardingThread: Thread

  init {
    // close() reads the lazy agentIpc, so termination before start() still creates the IPC through
    // the factory before closing it.
    lifetime.onTermination {
      runCatching { close() }.getOrLogException(logger)
    }

    val stringSeed = 21367403863603L.toInt()
    // As a daemon thread it does not keep the JVM running, and anything escaping startForwarding
    // is logged here instead of ending the thread unreported.
    forwardingThread = thread(isDaemon = true, start = false,
                              name = decryptString(-58457220 - -25671, -58457220 - -31743, stringSeed)) {
      try {
        startForwarding()
      }
      catch (th: Throwable) {
        logger.error(decryptString(-80345910 - 13991, 80345910 + 22940, 126482411550670L.toInt()), th)
      }
    }
  }

  val ipcKey by lazy {
    val socketPathToTry = ipcKeyToReuse
    // A null key gives a generated key, and so does a requested key whose endpoint
    // ipcFactory.exists reports as present; only a requested key that is currently absent is
    // reused.
    if (socketPathToTry == null || ipcFactory.exists(socketPathToTry)) ipcFactory.generateKey() else socketPathToTry
  }

  /**
   * Created on first access, which also fixes ipcKey at that moment.
   */
  private val agentIpc: SshAgentIpc by lazy { ipcFactory.create(ipcKey) }

  @TestOnly
  fun getSshAgentIpc() = agentIpc

  /**
   * CompletableDeferred accepts only the first completion, so once open has succeeded, a later
   * completeExceptionally has no effect and start() has already returned.
   */
  private val agentStarted = CompletableDeferred<Unit>()

  private fun startForwarding() {
    val stringSeed = 8156356668025L.toInt()
    try {
      // Opened before agentStarted completes, so start() returns only once clients can connect.
      agentIpc.open()
      agentStarted.complete(Unit)

      logger.info(decryptString(213775170 - 8122, 213775170 - 25161, stringSeed))

      // Clients are served one after another: the next accept happens only after use has closed
      // the previous client's streams.
      forwardingLoop@ while (lifetime.isAlive && agentIpc.isOpen) {
        try {
          agentIpc.accept().use { clientStreams ->
            logger.info(decryptString(213775170 - 8115, 213775170 - 3850, stringSeed))
            try {
              processAcceptedIPC(clientStreams)
            }
            catch (e: ClosedChannelException) {
              // Rethrown so the outer catch ends the loop; any other failure while serving one
              // client is logged and the loop accepts the next client.
              throw e // the accept loop stops once the channel is closed
            }
            catch (th: Throwable) {
              logger.error(decryptString(213775170 - 8116, -213775170 - -25889, stringSeed), th)
            }
          }
        }
        catch (e: ClosedChannelException) {
          // This is the normal exit after close() or lifetime termination closes the IPC.
          logger.info(decryptString(213775170 - 8117, 213775170 - 14141, stringSeed) + agentIpc.getKey() +
                      decryptString(213775170 - 8118, -213775170 - -14221, stringSeed) + e.message)
          break@forwardingLoop
        }
      }
    }
    catch (e: IOException) {
      // Failures from open() land here and reach the caller of start() through await.
      agentStarted.completeExceptionally(e)
      logger.error(decryptString(213775170 - 8130, 213775170 - 23368, stringSeed), e)
    }
    catch (th: Throwable) {
      agentStarted.completeExceptionally(th)
      logger.error(decryptString(213775170 - 8126, 213775170 - 3726, stringSeed), th)
    }
    finally {
      // Runs on every exit. A failure in close() is logged but does not prevent cleanup(), and a
      // cleanup failure is only warned about.
      try {
        agentIpc.close()
      }
      catch (e: IOException) {
        logger.error(decryptString(213775170 - 8123, -213775170 - -20353, stringSeed), e)
      }

      logger.trace(decryptString(213775170 - 8124, -213775170 - -14395, stringSeed) + agentIpc.getKey())
      try {
        agentIpc.cleanup()
      }
      catch (th: Throwable) {
        logger.warn(decryptString(213775170 - 8125, 213775170 - 11046, stringSeed) + th.message)
      }
    }
  }

  /**
   * Each frame is a 4-byte big-endian length followed by that many bytes. Each frame is parsed
   * from its own byte array, so a handler that reads less than the whole frame cannot shift where
   * the next frame starts. The loop ends when readInt hits EOFException because the client
   * disconnected. Any other error is logged and ends only this client's session, since the catch
   * lies outside the while loop.
   */
  private fun processAcceptedIPC(clientStreams: SshAgentIpc.Streams) {
    val stringSeed = 88609349839681L.toInt()
    DataInputStream(clientStreams.inputStream).use { incomingDataStream ->
      DataOutputStream(clientStreams.outputStream).use { outputStream ->
        try {
          while (true) {
            val argumentsBlobLength = incomingDataStream.readInt()
            if (logger.isTraceEnabled)
              logger.trace(decryptString(-120453330 - -2933, 120453330 - 8660, stringSeed) + argumentsBlobLength)
            DataInputStream(ByteArrayInputStream(incomingDataStream.readNBytes(argumentsBlobLength))).use { incomingMessageStream ->
              processIncomingMessage(incomingMessageStream, outputStream)
            }
          }
        }
        catch (e: EOFException) {
          logger.info(decryptString(-120453330 - -2932, 120453330 - 23750, stringSeed))
        }
        catch (e: ClosedChannelException) {
          logger.info(decryptString(-120453330 - -2931, -120453330 - -15360, stringSeed))
          throw e // propagate socket closed event to outer loop
        }
        catch (th: Throwable) {
          logger.error(decryptString(-120453330 - -2930, 120453330 - 25980, stringSeed), th)
        }
      }
    }
  }

  private fun processIncomingMessage(incomingMessageStream: DataInputStream, dataOutputStream: DataOutputStream) {
    val stringSeed = 46769764519950L.toInt()
    // The first byte of the frame selects the message type. The reply is assembled in writtenBytes
    // first so that its length is known before anything is sent.
    val messageType = incomingMessageStream.readByte()

    val writtenBytes = ByteArrayOutputStream()
    val replyStream = DataOutputStream(writtenBytes)

    when (messageType) {
      SSH_AGENT_COMMAND.SSH_AGENTC_EXTENSION.value -> {
        if (logger.isTraceEnabled)
          logger.trace(decryptString(1865650380 - 9956, 1865650380 - 33527, stringSeed))

        // readUTF consumes a 2-byte length followed by modified UTF-8 bytes. The tag is only
        // logged.
        val extensionTag = incomingMessageStream.readUTF()
        if (logger.isTraceEnabled)
          logger.trace(decryptString(1865650380 - 9955, 1865650380 - 25742, stringSeed) + extensionTag)

        // do not support any extensions for now
        replyStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
      }
      SSH_AGENT_COMMAND.SSH_AGENTC_REQUEST_IDENTITIES.value -> {
        if (logger.isTraceEnabled)
          logger.trace(decryptString(1865650380 - 9954, 1865650380 - 8337, stringSeed))
        // A failed remote request is answered as an empty identity list, not as a failure: the
        // type byte plus an int count of 0 gives a 5-byte packet.
        val requestResult = try {
          val clientInfo = agentIpc.requesterProcessInfo
          sshRemoteAgentProxy.requestIdentities(RequestIdentitiesArg(clientInfo))
        }
        catch (th: Throwable) {
          logger.warn(decryptString(1865650380 - 9953, -1865650380 - -31498, stringSeed), th)
          emptyList()
        }
        if (logger.isTraceEnabled) logger.trace(decryptString(1865650380 - 9960, 1865650380 - 15752, stringSeed))
        replyStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_IDENTITIES_ANSWER.value.toInt())
        replyStream.writeInt(requestResult.size)
        // Each identity is written as its name and then its blob, each preceded by a 4-byte
        // length.
        for ((name, blob) in requestResult) {
          replyStream.writeInt(name.size)
          replyStream.write(name)
          replyStream.writeInt(blob.size)
          replyStream.write(blob)
        }
      }
      SSH_AGENT_COMMAND.SSH_AGENTC_SIGN_REQUEST.value -> {
        if (logger.isTraceEnabled)
          logger.trace(decryptString(1865650380 - 9959, -1865650380 - -15336, stringSeed))
        // The key blob, the data to sign and the flags are read in that order, with the first two
        // length-prefixed. An exception from sign is not caught here, so it ends the client's
        // session in processAcceptedIPC.
        val keySize = incomingMessageStream.readInt()
        val keyBlob = incomingMessageStream.readNBytes(keySize)

        val signatureSize = incomingMessageStream.readInt()
        val signatureData = incomingMessageStream.readNBytes(signatureSize)

        // Read as a signed int and then reinterpreted as UInt, so a flags value with the top bit
        // set keeps all its bits.
        val signFlags = incomingMessageStream.readInt() // UInt

        val requestResult = sshRemoteAgentProxy.sign(
          SignRequestArg(keyBlob, signatureData, signFlags.toUInt(),
                         agentIpc.requesterProcessInfo))

        if (logger.isTraceEnabled)
          logger.trace(decryptString(1865650380 - 9958, 1865650380 - 23979, stringSeed))
        when (requestResult) {
          is SuccessSignRequestResult -> {
            if (logger.isTraceEnabled)
              logger.trace(decryptString(1865650380 - 9957, 1865650380 - 8085, stringSeed))
            replyStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_SIGN_RESPONSE.value.toInt())
            val data = requestResult.signature
            replyStream.writeInt(data.size)
            replyStream.write(data)
          }
          is FailureSignRequestResult -> {
            if (logger.isTraceEnabled)
              logger.trace(decryptString(1865650380 - 9964, 1865650380 - 9623, stringSeed))
            replyStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
          }
        }
        Unit
      }
      else -> {
        // Any unknown message type gets a single failure byte, so its packet is length 1 followed
        // by that byte.
        if (logger.isTraceEnabled)
          logger.trace(decryptString(1865650380 - 9963, 1865650380 - 20139, stringSeed) + messageType)
        replyStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
      }
    }

    val answerPacket = writtenBytes.toByteArray()
    // The reply is written as an int length and then the bytes; for example, a one-byte failure
    // reply is sent as 0,0,0,1 followed by the failure byte.
    dataOutputStream.writeInt(answerPacket.size)
    dataOutputStream.write(answerPacket)
  }

  suspend fun start() {
    // Rejects a second start while the thread is still running. Otherwise it starts the thread and
    // suspends until the endpoint opens; await rethrows any failure from open.
    if (forwardingThread.isAlive) throw IllegalArgumentException(decryptString(503046660 - 14617, 503046660 - 17410, 116918102757639L.toInt()))
    forwardingThread.start()
    agentStarted.await()
  }

  fun waitFor(timeoutMs: Long) {
    // Thread.join with a timeout of 0 waits without limit.
    forwardingThread.join(timeoutMs)
  }

  fun isAlive() = forwardingThread.isAlive

  @Throws(IOException::class)
  fun close() {
    agentIpc.close()
  }
}
