/*
 * Serves one Chromium (CEF) resource request by forwarding it over the rd protocol model and
 * streaming the answer back to CEF. processRequest starts a remote task and stores the returned
 * response model. CEF then reads headers from that model through getResponseHeaders and pulls the
 * body through readResponse, which refills a fixed-size ByteBuffer one remote chunk at a time.
 * Both remote calls run on one lifetime that cancel() terminates, and their callbacks run on the
 * given scheduler. Log text comes from a lazily built string table in the companion object.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.framework.RdTaskResult.Cancelled
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

/**
 * Shared by every handler instance and only used through log(), which adds the browser and request
 * ids.
 */
private val LOG: Logger = logger<FrontendCefResourceHandler>()

/**
 * One instance handles exactly one request; requestId and browserId appear only in log output,
 * while model and frame carry the request to the remote side.
 */
class FrontendCefResourceHandler(
  private val browserId: Int,
  private val model: RdCefBrowser,
  private val frame: RdCefFrame?,
  private val requestId: Long,
  private val callbackScheduler: IScheduler,
) : CefResourceHandler {
  companion object {
    /**
     * Filled once by the init block with 31 entries; decryptString reads from it by slot.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Per-slot cache, so each entry is computed at most once and later lookups return the same
     * interned String.
     */
    private val decryptedStrings: Array<String?>

    init {
      // Builds the encoded string table from two length-prefixed blocks
      val strings = arrayOfNulls<String>(31)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 5
      var position = -1
      var mask = 7
      var secondBlock = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var charIndex = 0
        do {
          val charMask = when (charIndex % 7) {
            0 -> 13
            1 -> 12
            2 -> 52
            3 -> 12
            4 -> 59
            5 -> 10
            else -> 117
          }
          chars[charIndex] = (chars[charIndex].code xor (mask xor charMask)).toChar()
          charIndex++
        } while (charIndex < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        if (secondBlock) break
        secondBlock = true
        data = ""
        dataLength = data.length
        chunkLength = 19
        position = -1
        mask = 71
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(31)
    }

    // Decodes and caches the string table entry selected by the arguments
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      val slot = (index xor key xor 0xffffd02c.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The first character's low byte picks an offset from a fixed table, and both starting
        // keys are shifted down by that offset.
        val offset = when (chars[0].code and 0xff) {
          0 -> 127
          1 -> 40
          2 -> 97
          3 -> 96
          4 -> 184
          5 -> 216
          6 -> 191
          7 -> 177
          8 -> 73
          9 -> 244
          10 -> 183
          11 -> 234
          12 -> 72
          13 -> 214
          14 -> 205
          15 -> 243
          16 -> 195
          17 -> 36
          18 -> 119
          19 -> 135
          20 -> 141
          21 -> 132
          22 -> 88
          23 -> 37
          24 -> 249
          25 -> 224
          26 -> 250
          27 -> 120
          28 -> 69
          29 -> 158
          30 -> 159
          31 -> 57
          32 -> 255
          33 -> 235
          34 -> 13
          35 -> 68
          36 -> 254
          37 -> 46
          38 -> 172
          39 -> 178
          40 -> 50
          41 -> 1
          42 -> 0
          43 -> 20
          44 -> 48
          45 -> 49
          46 -> 74
          47 -> 70
          48 -> 185
          49 -> 12
          50 -> 53
          51 -> 225
          52 -> 44
          53 -> 140
          54 -> 27
          55 -> 219
          56 -> 90
          57 -> 169
          58 -> 188
          59 -> 47
          60 -> 15
          61 -> 112
          62 -> 59
          63 -> 71
          64 -> 100
          65 -> 232
          66 -> 26
          67 -> 180
          68 -> 239
          69 -> 62
          70 -> 86
          71 -> 200
          72 -> 236
          73 -> 222
          74 -> 143
          75 -> 54
          76 -> 110
          77 -> 166
          78 -> 42
          79 -> 226
          80 -> 45
          81 -> 160
          82 -> 238
          83 -> 129
          84 -> 56
          85 -> 179
          86 -> 94
          87 -> 109
          88 -> 221
          89 -> 240
          90 -> 131
          91 -> 154
          92 -> 151
          93 -> 247
          94 -> 43
          95 -> 227
          96 -> 201
          97 -> 7
          98 -> 190
          99 -> 167
          100 -> 87
          101 -> 173
          102 -> 142
          103 -> 114
          104 -> 162
          105 -> 202
          106 -> 187
          107 -> 229
          108 -> 124
          109 -> 106
          110 -> 182
          111 -> 111
          112 -> 204
          113 -> 223
          114 -> 123
          115 -> 237
          116 -> 9
          117 -> 122
          118 -> 18
          119 -> 145
          120 -> 231
          121 -> 99
          122 -> 104
          123 -> 83
          124 -> 164
          125 -> 138
          126 -> 218
          127 -> 242
          128 -> 134
          129 -> 85
          130 -> 189
          131 -> 63
          132 -> 67
          133 -> 52
          134 -> 10
          135 -> 199
          136 -> 98
          137 -> 118
          138 -> 137
          139 -> 176
          140 -> 215
          141 -> 253
          142 -> 55
          143 -> 19
          144 -> 93
          145 -> 251
          146 -> 16
          147 -> 208
          148 -> 22
          149 -> 66
          150 -> 241
          151 -> 252
          152 -> 113
          153 -> 21
          154 -> 35
          155 -> 175
          156 -> 101
          157 -> 108
          158 -> 24
          159 -> 33
          160 -> 170
          161 -> 161
          162 -> 155
          163 -> 149
          164 -> 38
          165 -> 32
          166 -> 3
          167 -> 17
          168 -> 95
          169 -> 130
          170 -> 217
          171 -> 194
          172 -> 76
          173 -> 210
          174 -> 165
          175 -> 77
          176 -> 2
          177 -> 64
          178 -> 34
          179 -> 150
          180 -> 233
          181 -> 209
          182 -> 82
          183 -> 213
          184 -> 152
          185 -> 30
          186 -> 228
          187 -> 51
          188 -> 6
          189 -> 198
          190 -> 116
          191 -> 125
          192 -> 29
          193 -> 31
          194 -> 220
          195 -> 186
          196 -> 203
          197 -> 105
          198 -> 144
          199 -> 211
          200 -> 11
          201 -> 248
          202 -> 81
          203 -> 121
          204 -> 246
          205 -> 92
          206 -> 171
          207 -> 41
          208 -> 23
          209 -> 117
          210 -> 39
          211 -> 126
          212 -> 75
          213 -> 230
          214 -> 181
          215 -> 91
          216 -> 153
          217 -> 14
          218 -> 168
          219 -> 78
          220 -> 60
          221 -> 5
          222 -> 197
          223 -> 136
          224 -> 147
          225 -> 65
          226 -> 107
          227 -> 212
          228 -> 146
          229 -> 148
          230 -> 192
          231 -> 4
          232 -> 193
          233 -> 128
          234 -> 157
          235 -> 25
          236 -> 139
          237 -> 103
          238 -> 207
          239 -> 115
          240 -> 133
          241 -> 174
          242 -> 245
          243 -> 156
          244 -> 8
          245 -> 206
          246 -> 163
          247 -> 79
          248 -> 61
          249 -> 84
          250 -> 102
          251 -> 89
          252 -> 196
          253 -> 58
          254 -> 28
          else -> 80
        }
        // The low byte of seed xor key starts the key for even positions, and the next byte starts
        // the key for odd positions. Subtracting the offset and adding 256 when negative keeps
        // each key in 0..255; for example, a low byte of 10 with offset 40 gives -30, which
        // becomes 226.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // After each character is xored, its key is rotated right by 3 within 8 bits and mixed
        // with the output character. This makes every output character depend on all earlier ones
        // of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  // Both remote calls are started on this lifetime, so terminating it in cancel() ends every
  // outstanding request or chunk subscription.
  private val lifetime = LifetimeDefinition()
  // Set only in the success callback of processRequest. CEF must not call getResponseHeaders or
  // readResponse before callback.Continue(), or reading this throws
  // UninitializedPropertyAccessException.
  private lateinit var responseModel: RdCefResponse
  // Registry.intValue clamps the value to 1..1024 with a default of 16, and it is counted in KiB,
  // so the buffer is 1 KiB to 1 MiB; the default is 16384 bytes.
  private val packetSize = Registry.intValue(decryptString(-1421393420, -1421378112, 1421382106), 16, 1, 1024) * 1024
  // Flipping the new buffer sets position and limit to 0, so the first readResponse sees nothing
  // buffered and fetches the first chunk.
  private val buffer = ByteBuffer.allocate(packetSize).flip() as ByteBuffer // order: write, flip, read, clear
  // Becomes true once a chunk arrives that does not fill the buffer, which marks it as the last
  // one.
  private var eof = false

  // Returning true before the task finishes tells CEF to wait until callback.Continue() or
  // callback.cancel() is called from the result handler.
  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { decryptString(909002730, 909000749, -909010986) + request }

    val requestModel = RdCefResourceRequest(request.toModel(), frame)
    model.resourceRequest.startAndAdviseOn(lifetime, callbackScheduler, requestModel) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          responseModel = result.value as RdCefResponse
          log { decryptString(-414906961, 414898634, 414897553) + responseModel.printToString() }
          // A negative status from the remote side means failure, so the request is cancelled
          // instead of continued.
          if (responseModel.status < 0) {
            callback.cancel()
          }
          else {
            callback.Continue()
          }
        }
        is Cancelled -> {
          log { decryptString(1388152052, 1388167290, -1388161845) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decryptString(989033427, -989020197, -989027349) }
          callback.cancel()
        }
      }
    }

    // The response arrives asynchronously.
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log { decryptString(1108111655, 1108112866, -1108106978) }

    // Copies the remote response into CEF's object. If two headers share a name, associate keeps
    // only the last value.
    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
    response.status = responseModel.status
    response.statusText = responseModel.statusText
    response.mimeType = responseModel.mimeType
    response.setHeaderMap(responseModel.headers.associate { it.name to it.value })
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  // Serves bytes from the buffer when it holds any. With 16384 bytes buffered and bytesToRead
  // 65536, copyCount is 16384 and the buffer becomes empty for the next call.
  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val availableBufferedCount = buffer.remaining()
    if (availableBufferedCount > 0) {
      val copyCount = bytesToRead.coerceAtMost(availableBufferedCount)
      buffer.get(dataOut, 0, copyCount)
      bytesRead.set(copyCount)
      log {
        decryptString(1755531985, 1755516204, -1755538709) + copyCount +
        decryptString(1755531984, -1755534100, -1755538709)
      }

      return true
    }

    // Nothing is buffered at this point, so nothing is reported. Returning false below tells CEF
    // the response is complete.
    bytesRead.set(0)

    if (eof) {
      log { decryptString(-322279749, -322286532, 322287247) }
      return false
    }
    else {
      // The buffer is drained; prepare it for the next chunk.
      buffer.clear()
      log { decryptString(1829844071, 1829848195, -1829837742) }
    }

    // Always asks for a full buffer's worth. A reply longer than the capacity would make
    // buffer.put throw BufferOverflowException, so the remote side must send at most expectedCount
    // bytes.
    val expectedCount = buffer.capacity()
    responseModel.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, expectedCount) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          val byteArray = result.value as ByteArray
          buffer.put(byteArray)
          // With capacity 16384, a 5000-byte chunk leaves room, so eof is true. An exactly full
          // chunk keeps eof false, which makes the next read request another chunk; an empty reply
          // then sets eof with nothing to read, and the read after that returns false.
          eof = buffer.hasRemaining()

          // Reset the buffer for reading:
          buffer.flip()
          log { decryptString(1584268411, -1584271208, -1584278452) + eof }
          // Makes CEF call readResponse again, which now finds buffered data or, for an empty last
          // chunk, returns false.
          callback.Continue()
        }
        is Cancelled -> {
          log { decryptString(-1099673482, 1099687797, 1099661382) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decryptString(1290698505, -1290670124, -1290686664) }
          callback.cancel()
        }
      }
    }

    // The next chunk arrives asynchronously.
    return true
  }

  // Called by CEF when the request is aborted. Terminating the lifetime ends the subscriptions, so
  // neither callback fires afterwards.
  override fun cancel() {
    log { decryptString(-1797247132, 1797245947, 1797259094) }
    lifetime.terminate()
  }

  // The lambda runs only when debug logging is on, so message strings are not built otherwise.
  // Each line is prefixed with the browser and request ids.
  private fun log(messageProvider: () -> String) {
    val log = LOG
    if (log.isDebugEnabled()) {
      log.debug(
        decryptString(-795390195, -795409915, 795385644) + browserId +
        decryptString(-795390194, 795383825, 795385644) + requestId +
        decryptString(-795390193, -795400912, 795385644) + messageProvider()
      )
    }
  }
}
