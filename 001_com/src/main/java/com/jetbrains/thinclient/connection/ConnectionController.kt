/*
 * ConnectionController runs one connection session at a time and starts a new session each time
 * sessionState signals that the link needs re-establishing. monitor runs the first session on the
 * IO dispatcher and then runs one more session for every signal on connectionInfoChanged,
 * reporting how long each reconnection took. Each session takes a fresh lifetime from
 * sequentialLifetimes, which ends the previous session's lifetime. Log text is built from strings
 * that the companion unpacks into a table at class load and decodes lazily on first use.
 */
package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.c.d
import com.intellij.platform.split.connection.d.d.c.a
import com.intellij.platform.split.connection.d.s
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.connection.errors.ConnectionFailedException
import com.jetbrains.thinclient.connection.errors.ConnectionLostException
import com.jetbrains.thinclient.link.getRemDevLinkFlowType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import kotlin.time.TimeSource

internal class ConnectionController(private val context: ConnectionContext) {
  internal val sequentialLifetimes = SequentialLifetimes(context.lifetime)
  private val connection = context.connection
  /**
   * name, clientId and endpoint are read once at construction, so later changes in the context do
   * not reach the logs or the statistics reports.
   */
  private val name: String = context.connection.d()
  private val clientId: ClientId = context.connection.c()
  private val endpoint: String = context.connectionInfo.a()

  /**
   * replay = 1 with DROP_OLDEST lets tryEmit succeed without suspending, and collapses signals
   * that arrive while a session is running into one pending reconnection.
   */
  private val connectionInfoChanged =
    MutableSharedFlow<Unit>(
      replay = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

  // always writes to the controller's own logger, whatever the receiver
  internal fun Logger.logInfo(message: String, cause: Throwable? = null) {
    // The message is written as a decoded prefix, the connection name, a decoded separator and
    // then the caller's text, with any cause passed through.
    logger.info(
      decodeString(-1814754127, 1814750463, 1814725709) + name +
      decodeString(-1814754126, 1814754113, 1814725709) + message,
      cause
    )
  }

  fun getContext(): ConnectionContext = context

  /**
   * Returns Nothing because collecting a SharedFlow never completes; the function ends only when
   * the caller is cancelled or a session throws. Sessions run one after another, because collect
   * handles each signal before taking the next.
   */
  suspend fun monitor(connectionInfoFlow: StateFlow<ConnectionInfo>): Nothing = withContext(Dispatchers.IO) {
    runSession(connectionInfoFlow)
    connectionInfoChanged.collect {
      val reconnectionStart = TimeSource.Monotonic.markNow()
      runSession(connectionInfoFlow)
      reportReconnection(reconnectionStart.elapsedNow())
    }
  }

  /**
   * coroutineScope keeps this call from returning until all work started inside it has finished.
   */
  private suspend fun runSession(connectionInfoFlow: StateFlow<ConnectionInfo>) {
    coroutineScope {
      val transportLifetime = sequentialLifetimes.next()
      // The settings are read once, as the flow's current value, so a change that arrives during
      // the attempt is used only by the next session.
      connect(transportLifetime, connectionInfoFlow.value)
    }
  }

  /**
   * @throws ConnectionFailedException if connection attempt failed
   */
  internal suspend fun connect(transportLifetime: Lifetime, connectionSettings: ConnectionInfo) {
    val channelProvider = a(transportLifetime)
    // Everything created here is tied to transportLifetime, so starting the next session ends this
    // transport as well.
    val transport = ConnectionInitializer.initialize(transportLifetime, connectionSettings, null)
    val addresses = transport.d()
    channelProvider.d(addresses)
    logger.logInfo(decodeString(-583144831, 583160192, 583164543))
    val channel = channelProvider.d(transportLifetime)
    logger.info(
      decodeString(-583144826, -583155541, 583164543) + name +
      decodeString(-583144825, 583157023, 583164543) + channel.name
    )
    // The handshake sends the client id, the current session settings and the chosen channel, and
    // its result decides below whether the attempt fails.
    val connectionResult = com.intellij.platform.split.connection.d.g.S.d(
      clientId,
      SessionSettingsProvider.getInstance().settings(),
      channel
    )

    when (connectionResult) {
      is com.intellij.platform.split.connection.d.g.c ->
        throw (ConnectionFailedException(connection.name + decodeString(-583144828, 583140244, 583164543)))

      is com.intellij.platform.split.connection.d.g.a ->
        logger.info(connection.d() + decodeString(-583144827, 583151575, 583164543) + clientId.value)

      // A null result calls channel.d().F() before throwing, so the channel is handled before the
      // exception leaves connect.
      null -> {
        channel.d().F()
        throw (ConnectionFailedException(connection.name + decodeString(-583144822, 583166357, 583164543)))
      }
    }

    logger.logInfo(decodeString(-583144821, 583162986, 583164543) + channel.name)
    // The channel is handed to the connection only after the handshake has succeeded.
    connection.d(channel)
    logger.logInfo(decodeString(-583144824, 583139932, 583164543))
    // Suspends until connection.e() produces a value other than s; connect does not return before
    // then.
    connection.e().nextValue { it != s }
    connection.d()
  }

  /**
   * Ping values are truncated to Int by toInt, and the duration is reported in whole milliseconds.
   */
  internal fun reportReconnection(reconnectionDuration: Duration) {
    val ping = context.pingTracker
    CodeWithMeLifecycleLogger.onReconnectionSucceeded(
      context.connectionInfo.c(),
      true,
      endpoint,
      ping.pingDirect.value.toInt(),
      ping.pingUiThread.value.toInt(),
      reconnectionDuration.inWholeMilliseconds,
      context.connectionInfo.d(),
      getRemDevLinkFlowType()
    )
  }

  /**
   * The state is logged first, so every state shows up in the log, including the ones that return
   * early or throw.
   */
  fun sessionState(wireState: com.intellij.platform.split.connection.d.a) {
    logger.info(decodeString(-1260837339, -1260819728, 1260826326) + wireState)
    when (wireState) {

      // s neither reports nor signals, so it never triggers a new session.
      s ->
        return

      is com.intellij.platform.split.connection.d.b ->
        throw (ConnectionLostException(wireState.d()))

      // A falls through to the signal without extra logging or a failure report.
      com.intellij.platform.split.connection.d.A ->
        Unit

      is com.intellij.platform.split.connection.d.k, com.intellij.platform.split.connection.d.x -> {
        // For k and x, a failure is logged and reported with the current ping values before the
        // reconnection signal is sent.
        logger.logInfo(
          decodeString(-1260837340, 1260833567, 1260826326) + wireState +
          decodeString(-1260837317, -1260821648, 1260826326)
        )
        CodeWithMeLifecycleLogger.onConnectionFailed(
          endpoint,
          context.pingTracker.pingDirect.value.toInt(),
          context.pingTracker.pingUiThread.value.toInt(),
        )
      }

    }
    connectionInfoChanged.tryEmit(Unit)
  }

  companion object {
    // per-position masks applied while unpacking the string table
    private val CHUNK_MASKS = intArrayOf(121, 15, 10, 67, 63, 73, 120)

    // key seed chosen by the first character of a packed string
    private val SEED_TABLE = intArrayOf(
      185, 232, 178, 161, 55, 57, 39, 52, 75, 199, 251, 98, 153, 239, 231, 242,
      108, 189, 159, 197, 117, 155, 42, 166, 131, 255, 115, 195, 140, 142, 120, 122,
      30, 60, 167, 134, 133, 97, 137, 72, 48, 61, 243, 112, 249, 129, 234, 94,
      11, 126, 252, 156, 248, 145, 177, 109, 99, 154, 28, 211, 127, 87, 128, 246,
      240, 188, 168, 21, 81, 138, 20, 49, 73, 31, 89, 254, 9, 204, 169, 58,
      50, 176, 179, 125, 198, 162, 51, 46, 175, 229, 77, 147, 163, 121, 18, 139,
      196, 221, 7, 182, 95, 218, 187, 101, 208, 160, 63, 250, 227, 100, 206, 116,
      118, 8, 84, 201, 66, 244, 192, 212, 12, 64, 217, 223, 56, 220, 92, 146,
      5, 233, 193, 40, 85, 170, 41, 93, 144, 96, 32, 88, 78, 25, 124, 38,
      59, 53, 102, 27, 186, 241, 2, 235, 68, 228, 90, 70, 54, 45, 83, 119,
      247, 213, 37, 148, 224, 123, 65, 209, 3, 130, 10, 143, 230, 44, 71, 222,
      135, 226, 62, 114, 225, 13, 216, 238, 22, 136, 172, 15, 35, 69, 205, 207,
      200, 86, 164, 105, 245, 6, 203, 165, 253, 194, 111, 150, 80, 219, 191, 34,
      184, 215, 36, 157, 104, 214, 19, 202, 14, 152, 33, 151, 236, 16, 82, 47,
      237, 76, 158, 132, 43, 1, 103, 29, 174, 0, 210, 110, 23, 91, 107, 67,
      26, 4, 173, 79, 171, 113, 106, 17, 183, 180, 74, 190, 149, 24, 141, 181
    )

    private val packedStrings = arrayOfNulls<String>(19)
    private val unpackedStrings = arrayOfNulls<String>(19)

    init {
      // The second segment starts at the index returned by the first, so both fill one shared
      // table in order.
      val count = unpackSegment("", 10, 8, 0)
      unpackSegment("", 5, 10, count)
    }

    internal val logger: Logger = Logger.getInstance(Companion::class.java)

    // each chunk is preceded by its length, except the first one whose length is given
    private fun unpackSegment(data: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var position = -1
      var length = firstLength
      while (true) {
        // position starts at -1 so the first chunk begins at 0; on later passes this step skips
        // the length character.
        position++
        val chars = data.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
        }
        packedStrings[count++] = String(chars).intern()
        position += length
        if (position >= data.length) return count
        length = data[position].code
      }
    }

    private fun decodeString(selector: Int, salt: Int, methodKey: Int): String {
      // Only the low 16 bits of the combined values select the slot, so different argument sets
      // can map to the same string.
      val index = (selector xor methodKey xor 0xffff88fd.toInt()) and 0xffff
      unpackedStrings[index]?.let { return it }
      val chars = packedStrings[index]!!.toCharArray()
      val seed = SEED_TABLE[chars[0].code and 0xff]
      val mixed = salt xor methodKey
      // Subtracting the seed wraps into 0..255; for example, a low byte of 16 with seed 185 gives
      // -169, which becomes 87.
      var evenKey = (mixed and 0xff) - seed
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - seed
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits (1 becomes 32) and then XORed with the
          // decoded character, so each key depends on every earlier character at its parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // The result is cached, so later calls that select the same slot skip decoding.
      unpackedStrings[index] = decoded
      return decoded
    }
  }
}
