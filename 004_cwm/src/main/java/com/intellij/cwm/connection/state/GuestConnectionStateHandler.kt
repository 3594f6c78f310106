/*
 * Turns connection state changes on the guest side into user-facing dialogs, and keeps a lazily
 * filled table of packed strings used for labels, bundle keys and error texts.
 * onConnectionStateChanged sends termination straight to onTerminated and rewrites a decline as a
 * termination before handing it to handleConnectionState. onTerminated moves to the event dispatch
 * thread and calls showConnectionDialog with finishTermination as the close callback. Every string
 * literal is fetched through decodeString, which reads the table built once in the companion
 * initializer, so that initializer must finish before any instance member runs.
 */
package com.intellij.cwm.connection.state

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.ui.Messages
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.connection.decline.DeclineReasonMessage
import com.jetbrains.thinclient.connection.handler.ConnectionStateHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GuestConnectionStateHandler(scope: CoroutineScope) : ConnectionStateHandler(scope) {
  /**
   * Built once per handler from the client id of the application's current session, with a decoded
   * prefix in front; it prefixes the error thrown for unhandled connection codes.
   */
  val clientLabel: String = run {
    val clientId = ClientSessionsUtil.getCurrentSession(application).clientId.value
    decodeString(1840353870 + (-762 and 0xFFFF), 1840484940 - (-12278 and 0xFFFF), 136298332615486L.toInt()) + clientId
  }

  /**
   * State kinds other than Terminated and Declined fall through the when and are ignored.
   */
  suspend fun onConnectionStateChanged(state: ConnectionStateKind) {
    when (state) {
      is ConnectionStateKind.Terminated -> {
        onTerminated(state.exitCode, state.message)
      }
      is ConnectionStateKind.Declined -> {
        // A decline is not shown directly; it is first converted into an equivalent Terminated
        // state so the inherited handling sees a single kind.
        handleConnectionState(state.toTerminatedState())
      }
    }
  }

  suspend fun onTerminated(exitCode: Int, message: String?) {
    // ModalityState.any() lets the dialog be shown even while another modal dialog is open, rather
    // than waiting for it to close.
    withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      showConnectionDialog(connectionCodeOf(exitCode), message) { finishTermination(exitCode) }
    }
  }

  /**
   * Must run on the event dispatch thread, which the assertion enforces. The branch chosen decides
   * whether onClose runs: silent codes skip it, switch codes call it at once, and most dialog
   * codes hand it to the dialog.
   */
  private fun showConnectionDialog(connectionCode: ConnectionCode, message: String?, onClose: (() -> Unit)? = null) {
    val key = 96690495734264L.toInt()
    ThreadingAssertions.assertEventDispatchThread()

    when (connectionCode) {
      // No dialog is shown and onClose is not invoked for these codes.
      ConnectionCode.CONNECTED, ConnectionCode.FREE_SESSION_CONNECTION_DECLINED -> Unit
      // Switching clients needs no dialog, so the close callback runs immediately.
      ConnectionCode.SWITCHED_TO_FIRST_CLIENT, ConnectionCode.SWITCHED_TO_SHADOW_CLIENT -> onClose?.invoke()
      ConnectionCode.GUEST_LIMIT_REACHED -> GuestNotifications.showGuestLimitReachedDialog(onClose = onClose)
      // Both title and text come from the frontend bundle under decoded keys; this dialog is given
      // no callback.
      ConnectionCode.INTERNAL_ERROR -> Messages.showErrorDialog(
        PlatformFrontendSplitBundle.message(decodeString(-2103018150 - -16438, 2103018150 - 1118, key)),
        PlatformFrontendSplitBundle.message(decodeString(-2103018150 - -16445, -2103018150 - -25893, key))
      )
      ConnectionCode.NO_RETRIES_LEFT -> GuestNotifications.showNoRetriesLeftDialog(onClose = onClose)
      // This branch requires a message and throws IllegalArgumentException when it is null.
      ConnectionCode.SESSION_NOT_FOUND -> GuestNotifications.showSessionNotFoundDialog(
        requireNotNull(message) { decodeString(-2103018150 - -16444, 2103018150 - 6881, key) },
        onClose = onClose
      )
      ConnectionCode.CONNECTION_DECLINED -> GuestNotifications.showCwmConnectionDeclinedDialog(message, onClose = onClose)
      ConnectionCode.FREE_SESSION_ENDED -> GuestNotifications.showFreeSessionEndedDialog(onClose = onClose)
      ConnectionCode.KICKED_BY_HOST -> GuestNotifications.showKickedByHostDialog(onClose = onClose)
      ConnectionCode.SESSION_ENDED_BY_HOST -> GuestNotifications.showSessionEndedByHostDialog(message, onClose = onClose)
      ConnectionCode.HOST_EXIT -> GuestNotifications.showCwmHostExitingDialog(message, onClose = onClose)
      // When no message is supplied, a text from the common bundle is used instead.
      ConnectionCode.INTERNAL_ERROR_MESSAGE, ConnectionCode.FAILED_TO_OPEN_COMMS -> GuestNotifications.showCwmErrorDialog(message ?: CodeWithMeCommonBundle.message(decodeString(-2103018150 - -16443, -2103018150 - -23165, key)), onClose = onClose)
      else -> error(clientLabel + decodeString(-2103018150 - -16442, 2103018150 - 4872, key) + connectionCode)
    }
  }

  /**
   * Maps each supported decline reason to a connection code plus its DeclineReasonMessage text,
   * then converts the code to the exit code a Terminated state carries. Any other reason throws
   * IllegalStateException. OTHER_CONTROLLER_LAUNCHED is produced here but has no branch in
   * showConnectionDialog, so it would reach that method's error branch.
   */
  private fun ConnectionStateKind.Declined.toTerminatedState(): ConnectionStateKind.Terminated {
    val (commTerminationReason, terminationMessage) = when (reason) {
      ConnectionDeclineReason.UserDeclined -> ConnectionCode.CONNECTION_DECLINED to DeclineReasonMessage(reason).toMessage()
      ConnectionDeclineReason.HostExit -> ConnectionCode.HOST_EXIT to DeclineReasonMessage(reason).toMessage()
      ConnectionDeclineReason.OtherControllerLaunched -> ConnectionCode.OTHER_CONTROLLER_LAUNCHED to DeclineReasonMessage(reason).toMessage()
      ConnectionDeclineReason.GuestLimitReached -> ConnectionCode.GUEST_LIMIT_REACHED to DeclineReasonMessage(reason).toMessage()
      else -> error(decodeString(1598136510 - 1212, -1598136510 - 17038, 130478409637985L.toInt()) + reason)
    }
    return ConnectionStateKind.Terminated(commTerminationReason.toExitCode(), terminationMessage)
  }

  companion object {
    /**
     * Holds the masked form of each string after unpacking; decodedStrings is the parallel cache
     * of results, both sized nine.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    /**
     * The second unpack call continues from the slot count returned by the first, so the two
     * segment groups fill one array in order.
     */
    init {
      val strings = arrayOfNulls<String>(9)
      var count = 0
      count = unpackStrings("", 2, 112, strings, count)
      unpackStrings("", 30, 52, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(9)
    }

    // Splits length-prefixed segments out of the packed data and unmasks each one with the given key.
    private fun unpackStrings(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // Returns the next free slot index, so callers can chain calls into the same target.
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        var index = 0
        // Each character is XORed with the call's key combined with a mask that depends only on
        // its position inside the segment.
        do {
          chars[index] = (chars[index].code xor (key xor segmentMask(index))).toChar()
          index++
        } while (index < chars.size)
        target[count++] = String(chars).intern()
        position += length
        if (position >= data.length) {
          return count
        }
        // After the first segment, each segment's length is the code of the single character that
        // precedes it, and that character is skipped.
        length = data[position].code
        position++
      }
    }

    /**
     * The mask repeats every seven positions; for example index 9 gives 9 % 7 = 2 and mask 111.
     * Positions 5 and 6 share the value 64.
     */
    private fun segmentMask(index: Int): Int = when (index % 7) {
      0 -> 112
      1 -> 124
      2 -> 111
      3 -> 73
      4 -> 110
      5 -> 64
      else -> 64
    }

    // Decodes an entry of the unpacked string table on first use and caches the result.
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // The three arguments only select a slot; the result must land between zero and eight or the
      // array access fails.
      val index = (id xor key xor 0x7c6b) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first character's low byte, passed through the substitution table, gives an offset
        // taken from both per-parity keys.
        val shift = substitution(chars[0].code and 0xff)
        val mixed = seed xor key
        // Subtraction may go negative and is wrapped into 0..255; for example a low byte of 10
        // with offset 55 gives -45, then 211.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys. After each character is unmasked, its
        // key is rotated right by three bits within eight bits and XORed with the unmasked
        // character, so every output depends on the characters before it.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Caching means each slot is decoded at most once; later calls return the stored string.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    /**
     * Maps a byte value to another byte value; inputs outside 0..254 yield 85.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 55; 1 -> 234; 2 -> 112; 3 -> 114; 4 -> 254; 5 -> 178; 6 -> 117; 7 -> 197
      8 -> 232; 9 -> 138; 10 -> 133; 11 -> 168; 12 -> 242; 13 -> 221; 14 -> 166; 15 -> 246
      16 -> 36; 17 -> 252; 18 -> 40; 19 -> 106; 20 -> 88; 21 -> 19; 22 -> 226; 23 -> 12
      24 -> 28; 25 -> 24; 26 -> 30; 27 -> 132; 28 -> 35; 29 -> 174; 30 -> 13; 31 -> 179
      32 -> 146; 33 -> 156; 34 -> 11; 35 -> 39; 36 -> 44; 37 -> 109; 38 -> 120; 39 -> 62
      40 -> 128; 41 -> 127; 42 -> 9; 43 -> 46; 44 -> 3; 45 -> 239; 46 -> 154; 47 -> 76
      48 -> 91; 49 -> 192; 50 -> 95; 51 -> 121; 52 -> 81; 53 -> 49; 54 -> 233; 55 -> 231
      56 -> 86; 57 -> 195; 58 -> 94; 59 -> 220; 60 -> 177; 61 -> 71; 62 -> 126; 63 -> 224
      64 -> 208; 65 -> 182; 66 -> 98; 67 -> 8; 68 -> 189; 69 -> 37; 70 -> 163; 71 -> 183
      72 -> 236; 73 -> 196; 74 -> 115; 75 -> 87; 76 -> 185; 77 -> 79; 78 -> 237; 79 -> 209
      80 -> 75; 81 -> 235; 82 -> 228; 83 -> 29; 84 -> 32; 85 -> 47; 86 -> 116; 87 -> 42
      88 -> 107; 89 -> 250; 90 -> 198; 91 -> 125; 92 -> 53; 93 -> 96; 94 -> 167; 95 -> 194
      96 -> 143; 97 -> 17; 98 -> 158; 99 -> 142; 100 -> 244; 101 -> 78; 102 -> 58; 103 -> 193
      104 -> 218; 105 -> 130; 106 -> 145; 107 -> 165; 108 -> 26; 109 -> 176; 110 -> 102; 111 -> 238
      112 -> 68; 113 -> 169; 114 -> 139; 115 -> 191; 116 -> 119; 117 -> 227; 118 -> 149; 119 -> 2
      120 -> 61; 121 -> 230; 122 -> 31; 123 -> 118; 124 -> 181; 125 -> 72; 126 -> 111; 127 -> 199
      128 -> 147; 129 -> 82; 130 -> 51; 131 -> 129; 132 -> 217; 133 -> 80; 134 -> 202; 135 -> 214
      136 -> 113; 137 -> 59; 138 -> 45; 139 -> 16; 140 -> 186; 141 -> 253; 142 -> 70; 143 -> 229
      144 -> 210; 145 -> 65; 146 -> 92; 147 -> 222; 148 -> 223; 149 -> 173; 150 -> 201; 151 -> 7
      152 -> 60; 153 -> 205; 154 -> 14; 155 -> 219; 156 -> 151; 157 -> 241; 158 -> 247; 159 -> 161
      160 -> 33; 161 -> 188; 162 -> 34; 163 -> 77; 164 -> 140; 165 -> 255; 166 -> 141; 167 -> 216
      168 -> 21; 169 -> 23; 170 -> 137; 171 -> 187; 172 -> 200; 173 -> 215; 174 -> 108; 175 -> 101
      176 -> 152; 177 -> 207; 178 -> 1; 179 -> 110; 180 -> 90; 181 -> 93; 182 -> 52; 183 -> 27
      184 -> 150; 185 -> 123; 186 -> 56; 187 -> 122; 188 -> 99; 189 -> 248; 190 -> 100; 191 -> 160
      192 -> 64; 193 -> 180; 194 -> 184; 195 -> 203; 196 -> 5; 197 -> 89; 198 -> 38; 199 -> 83
      200 -> 155; 201 -> 124; 202 -> 135; 203 -> 4; 204 -> 69; 205 -> 10; 206 -> 97; 207 -> 48
      208 -> 73; 209 -> 25; 210 -> 171; 211 -> 153; 212 -> 41; 213 -> 105; 214 -> 63; 215 -> 172
      216 -> 6; 217 -> 240; 218 -> 251; 219 -> 212; 220 -> 20; 221 -> 131; 222 -> 66; 223 -> 84
      224 -> 225; 225 -> 245; 226 -> 170; 227 -> 249; 228 -> 134; 229 -> 43; 230 -> 204; 231 -> 74
      232 -> 159; 233 -> 18; 234 -> 190; 235 -> 157; 236 -> 54; 237 -> 50; 238 -> 175; 239 -> 136
      240 -> 206; 241 -> 243; 242 -> 57; 243 -> 213; 244 -> 22; 245 -> 104; 246 -> 164; 247 -> 148
      248 -> 0; 249 -> 144; 250 -> 162; 251 -> 67; 252 -> 15; 253 -> 211; 254 -> 103
      else -> 85
    }
  }
}
