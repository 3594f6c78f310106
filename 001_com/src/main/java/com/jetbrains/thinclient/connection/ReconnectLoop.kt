/*
 * Drives a retry loop that reconnects the controller to whatever endpoint the state flow currently
 * holds, while a watcher job runs alongside on the default dispatcher. Each pass reads the latest
 * endpoint, sets the shared connection state to Connecting, and runs one attempt under a nested
 * lifetime that is terminated whenever the attempt throws. On success the watcher is cancelled,
 * and the total elapsed time is reported and logged. Log text is rebuilt at run time from a packed
 * string table by a companion decoder that caches each entry.
 */
package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.c.d.g
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.thinclient.connection.errors.ConnectionFailedException
import com.jetbrains.thinclient.limits.ReconnectSettings
import com.jetbrains.thinclient.connection.state.ConnectionStateHolder
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Keeps reconnecting to the endpoint held in [connectionState] until an attempt succeeds.
 *
 * Every failed attempt is reported to the lifecycle statistics. Ordinary failures are retried
 * after the configured delay; refused connections are retried at once if the endpoint changed
 * meanwhile and rethrown otherwise.
 */
internal class ReconnectLoop(
    private val controller: ConnectionController,
    private val connectionState: StateFlow<ConnectionInfo>,
) {

  /**
   * The scope must stay active for the whole loop: ensureActive is checked before each attempt and
   * again after success, so cancelling the scope ends run with CancellationException instead of
   * reporting a reconnection.
   */
  suspend fun run(scope: CoroutineScope) {
    val initialInfo = connectionState.value
    with(controller) {
      ConnectionController.logger.logInfo(
      decode(2011400220 - (-5494).toChar().code, 2011400220 - (-22846).toChar().code, STRING_KEY.toInt()) +
        initialInfo.uri,
    ) }
    // The watcher gets the endpoint snapshot taken before any attempt, not the one read on each
    // pass. It is cancelled only after a normal exit from the loop; on an exception path it lives
    // as long as the scope.
    val probeJob = scope.launch(Dispatchers.Default) {
      watchReconnection(initialInfo, scope)
    }

    // One lifetime from the controller covers the whole reconnect, and each attempt gets its own
    // nested child of it, so attempts never share a lifetime.
    val reconnectLifetime = controller.sequentialLifetimes.next()
    var endpoint = connectionState.value
    // A monotonic mark keeps the reported duration across all attempts and retry waits unaffected
    // by wall-clock changes.
    val reconnectStart = TimeSource.Monotonic.markNow()

    while (true) {
      scope.ensureActive()
      // Re-reading the flow on each pass means an endpoint published during a wait is used by the
      // very next attempt.
      endpoint = connectionState.value

      ConnectionStateHolder.stateController.setState(ConnectionStateKind.Connecting)

      val attemptLifetime = reconnectLifetime.createNested()
      try {
        controller.connect(attemptLifetime.lifetime, endpoint)
        // This is the only normal exit from the loop: every failure path either continues,
        // rethrows, or waits and loops again.
        break
      }
      catch (ce: CancellationException) {
        // This handler is placed ahead of the Throwable handler so that cancellation skips
        // statistics and retry, although the attempt lifetime is still terminated first.
        attemptLifetime.terminate()
        throw ce
      }
      catch (thrown: Throwable) {
        attemptLifetime.terminate()

        // The failure is reported before it is classified, so both rethrown and retried failures
        // are counted, along with the current ping readings.
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionFailed(
          controller.getContext().connectionInfo.c(),
          true,
          controller.getContext().connectionInfo.d(),
          controller.getContext().pingTracker.pingDirect.value,
          controller.getContext().pingTracker.pingUiThread.value,
        )

        if (thrown is g || thrown is ConnectionFailedException) {
          // A refused connection is only retried when the endpoint changed in the meantime
          val currentUri = connectionState.value.uri
          // Example: the attempt went to endpoint A and the flow now holds B, so the loop restarts
          // at once with B and no delay. If the flow still holds A, the exception propagates out
          // of run.
          if (endpoint.uri != currentUri) {
            with(controller) {
              ConnectionController.logger.logInfo(
              decode(2011400220 - (-5495).toChar().code, -2011400220 - -(-18663).toChar().code, STRING_KEY.toInt()) +
                currentUri +
                decode(2011400220 - (-5492).toChar().code, -2011400220 - -(-22059).toChar().code, STRING_KEY.toInt()) +
                endpoint.uri +
                decode(2011400220 - (-5493).toChar().code, -2011400220 - -(-3233).toChar().code, STRING_KEY.toInt()),
            ) }
            continue
          }

          if (thrown is g) {
            with(controller) {
              ConnectionController.logger.logInfo(
              decode(2011400220 - (-5498).toChar().code, -2011400220 - -(-29503).toChar().code, STRING_KEY.toInt()) +
                thrown.message +
                decode(2011400220 - (-5499).toChar().code, -2011400220 - -(-2908).toChar().code, STRING_KEY.toInt()),
              thrown,
            ) }
          }
          else {
            with(controller) {
              ConnectionController.logger.logInfo(
              decode(2011400220 - (-5496).toChar().code, 2011269150 + (-211).toChar().code, STRING_KEY.toInt()) +
                thrown.message +
                decode(2011400220 - (-5497).toChar().code, -2011269150 + -(-1939).toChar().code, STRING_KEY.toInt()),
              thrown,
            ) }
          }
          // Rethrowing ends run and skips both the watcher cancellation and the success report
          // below.
          throw thrown
        }

        // The delay is read on every failure, so a changed setting applies to the next wait.
        val retryDelay = ReconnectSettings.instance.retryDelay.value
        with(controller) {
          ConnectionController.logger.logInfo(
          decode(2011400220 - (-5502).toChar().code, 2011400220 - (-3377).toChar().code, STRING_KEY.toInt()) +
            thrown.message +
            decode(2011400220 - (-5503).toChar().code, 2011400220 - (-17629).toChar().code, STRING_KEY.toInt()) +
            retryDelay.toString(),
          thrown,
        ) }
        // delay is cancellable, so cancelling the scope during the wait ends run with
        // CancellationException.
        delay(retryDelay)
      }
    }

    // The elapsed time is measured before the watcher is cancelled, so it spans exactly from the
    // start mark to the successful connect.
    val elapsed = reconnectStart.elapsedNow()
    probeJob.cancel()
    // This check comes after the watcher is cancelled, so a scope cancelled during the final
    // attempt does not report a reconnection.
    scope.ensureActive()
    controller.reportReconnection(elapsed)
    with(controller) {
      ConnectionController.logger.logInfo(
      decode(2011400220 - (-5500).toChar().code, 2011400220 - (-13103).toChar().code, STRING_KEY.toInt()) +
        endpoint.uri +
        decode(2011400220 - (-5501).toChar().code, -2011400220 - -(-4877).toChar().code, STRING_KEY.toInt()) +
        elapsed.inWholeMilliseconds +
        decode(2011400220 - (-5506).toChar().code, 2011400220 - (-1639).toChar().code, STRING_KEY.toInt()),
    ) }
  }

  companion object {
    /**
     * Only the low 32 bits of this value reach decode, because every caller passes it through
     * toInt.
     */
    private const val STRING_KEY = 89333308404892L

    // Per-position masks applied to the packed string table
    private val SEGMENT_MASK = intArrayOf(26, 97, 38, 125, 103, 42, 100)

    // Key offsets selected by the first character of an encoded string
    private val SHIFT_TABLE = intArrayOf(
      85, 163, 59, 236, 238, 233, 40, 150, 25, 125,
      174, 102, 234, 57, 241, 202, 60, 254, 208, 24,
      140, 250, 16, 3, 160, 12, 88, 190, 10, 63,
      162, 214, 136, 239, 240, 221, 138, 64, 79, 178,
      21, 200, 170, 72, 29, 128, 84, 53, 203, 216,
      212, 78, 246, 32, 91, 154, 148, 23, 35, 74,
      49, 112, 48, 197, 45, 7, 252, 183, 230, 185,
      86, 222, 101, 127, 107, 100, 37, 194, 94, 99,
      206, 133, 223, 242, 17, 89, 11, 225, 137, 124,
      47, 90, 2, 114, 169, 229, 108, 207, 58, 118,
      155, 19, 249, 151, 255, 152, 69, 228, 80, 168,
      113, 71, 41, 139, 77, 175, 181, 119, 201, 50,
      9, 180, 220, 213, 68, 120, 109, 65, 235, 122,
      153, 92, 111, 219, 38, 34, 253, 209, 243, 28,
      188, 199, 97, 211, 195, 8, 166, 189, 164, 179,
      232, 104, 210, 244, 103, 182, 6, 62, 231, 177,
      237, 173, 0, 116, 31, 167, 215, 156, 142, 106,
      18, 33, 13, 51, 227, 43, 76, 98, 36, 83,
      251, 248, 247, 149, 87, 26, 226, 46, 54, 14,
      20, 146, 165, 52, 4, 73, 129, 27, 204, 171,
      55, 44, 132, 198, 193, 22, 141, 61, 30, 105,
      134, 147, 121, 176, 172, 5, 15, 95, 81, 1,
      82, 66, 117, 115, 135, 191, 96, 224, 143, 130,
      159, 218, 217, 131, 184, 126, 145, 67, 110, 93,
      123, 161, 75, 158, 192, 144, 39, 186, 205, 157,
      245, 42, 196, 187, 70, 56,
    )

    /**
     * Holds the unmasked strings indexed by table id, filled once in init.
     */
    private val encoded: Array<String?>
    /**
     * Cache of fully decoded strings, with one slot for each entry of encoded.
     */
    private val decoded: Array<String?>

    /**
     * Walks each part as segments whose length is the char just before them (the first length is
     * fixed). Each segment is unmasked with that part's key. The walk then repeats on the second
     * part with its own key and starting length, and count indexes the shared 14-slot table.
     */
    init {
      // The table is stored as length-prefixed segments in two packed parts
      val table = arrayOfNulls<String>(14)
      var count = 0
      var data = ""
      var length = 43
      var pos = -1
      var key = 37
      var secondPart = false
      while (true) {
        pos++
        table[count++] = unmask(data.substring(pos, pos + length), key)
        pos += length
        if (pos < data.length) {
          length = data[pos].code
          continue
        }
        if (secondPart) {
          break
        }
        secondPart = true
        data = ""
        length = 3
        pos = -1
        key = 74
      }
      encoded = table
      decoded = arrayOfNulls(14)
    }

    /**
     * Each char is XORed with the part key combined with SEGMENT_MASK, and the mask cycles every 7
     * positions. Because this is a do-while loop, an empty segment would fail at index 0.
     */
    private fun unmask(segment: String, key: Int): String {
      val chars = segment.toCharArray()
      var index = 0
      do {
        chars[index] = (chars[index].code xor (key xor SEGMENT_MASK[index % 7])).toChar()
        index++
      }
      while (index < chars.size)
      return String(chars).intern()
    }

    /**
     * The table index is recovered from id and key and masked to 16 bits. A later call that maps
     * to the same index returns the cached string without decoding again.
     */
    private fun decode(id: Int, seed: Int, key: Int): String {
      val index = (id xor key xor 0xffffa90e.toInt()) and 0xffff
      decoded[index]?.let { return it }

      val chars = encoded[index]!!.toCharArray()
      // The low byte of the first encoded char picks an offset from SHIFT_TABLE, which is
      // subtracted from both starting keys and wrapped into 0..255. Example: with a low byte of 10
      // and an offset of 25, 10 - 25 = -15, which wraps to 241.
      val shift = SHIFT_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys. After each char is decoded, that
      // parity's key is rotated right by 3 within a byte and XORed with the decoded char, so every
      // output char depends on all earlier chars of the same parity.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // The result is interned and stored under the same index that was looked up.
      val result = String(chars).intern()
      decoded[index] = result
      return result
    }
  }
}
