/*
 * Opens a connection for one transport under an OpenTelemetry span and passes it to a connection
 * handler, or logs a warning if it is not ready before a timeout. Invoking the instance first
 * starts and ends a short marker span, then makes a main span current for the whole attempt. A
 * nested lifetime bounds only the connect call, while the outer lifetime goes to the handler.
 * Errors other than cancellation set the span to error status and are rethrown, and the span is
 * ended in finally. Span names and log text come from string tables in the companion object, which
 * decrypt decodes on first use and then caches.
 */
package com.jetbrains.rdserver.session

import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.TransportType
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException

/**
 * Holds what one connection attempt needs, and each call to invoke runs a separate attempt with
 * its own nested lifetime.
 */
internal class SpannedTimeoutCoroutine(
  private val lifetime: Lifetime,
  private val transport: TransportType,
  private val connectionId: String,
  private val connectionHandler: ConnectionHandler,
  private val debugEnabled: Boolean,
  private val connectionConfig: com.intellij.platform.split.connection.d.d.c.A
) {

  suspend operator fun invoke() {
    // The Long is narrowed to its low 32 bits, and this same key goes to each decrypt call below
    // so that each index and seed pair selects its slot and byte keys.
    val key = 88818844512054L.toInt()
    val tracer = TelemetryManager.getTracer(RDCT)
    val spanName = decrypt(-1079158371, 1079151044, key)
    // This span is ended straight away, so it records only a point in time before the real attempt
    // starts.
    val t = tracer.spanBuilder(spanName + decrypt(-1079158372, 1079173422, key)).startSpan()
    t.end()
    val span = tracer.spanBuilder(spanName).startSpan()

    try {
      // While this scope is open, spans started inside become children of span, and use closes the
      // scope on exit, including on an exception.
      span.makeCurrent().use {
        // Nested under lifetime, so ending the outer lifetime also ends this one, and only the
        // connect call receives it.
        val lifetimeDefinition = lifetime.createNested()

        val timeoutDuration = com.intellij.platform.split.connection.c.c.x.A.c().c()
        // withTimeoutOrNull cancels the connect block when the timeout passes and returns null
        // instead of throwing.
        val connection = withTimeoutOrNull(timeoutDuration) { connectionConfig.d(lifetimeDefinition) }

        // A timeout only logs the transport and connection id, and no exception follows, so the
        // span ends without error status.
        if (connection == null) {
          AddressResolver.logger().warn(decrypt(-1079158375, -1079155855, key) +
                                        transport +
                                        decrypt(-1079158376, -1079179236, key) +
                                        connectionId +
                                        decrypt(-1079158373, -1079169358, key))
        }
        else {
          // The handler gets the outer lifetime rather than the nested one given to the connect
          // call.
          connectionHandler.handleConnection(lifetime, connection, EdtScheduler, debugEnabled)
        }
      }
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (t: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw t
    }
    finally {
      span.end()
    }
  }

  internal companion object {
    // Strings are kept encoded and decoded on first use by [decrypt].
    private val encodedStrings: Array<String?>
    /**
     * Cache indexed by slot, and each entry stays null until decrypt first decodes that slot.
     */
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(8)
      // The second unpack starts at the count returned by the first, so both blobs fill
      // consecutive slots of the same array.
      val count = unpack("", 33, 55, strings, 0)
      unpack("", 20, 75, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(8)
    }

    // Splits a blob of length-prefixed chunks (the first chunk's length is given) and unmasks each chunk.
    private fun unpack(data: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var pos = 0
      while (true) {
        val chars = data.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          // Each char is XORed with mask xor chunkMask(j), where j is its position inside the
          // chunk, so the pattern restarts for every chunk.
          chars[j] = (chars[j].code xor (mask xor chunkMask(j))).toChar()
        }
        target[count++] = String(chars).intern()
        pos += length
        if (pos >= data.length) {
          return count
        }
        // After a chunk, the next char of data gives the length of the following chunk, and it is
        // skipped before that chunk is read.
        length = data[pos].code
        pos++
      }
    }

    /**
     * The value depends on position modulo 7, so for example positions 1 and 8 both give 114.
     */
    private fun chunkMask(position: Int): Int = when (position % 7) {
      0 -> 9
      1 -> 114
      2 -> 44
      3 -> 96
      4 -> 34
      5 -> 5
      else -> 61
    }

    private fun decrypt(index: Int, seed: Int, key: Int): String {
      // The slot keeps the low 16 bits of the mixed value, and it must fall inside both arrays or
      // indexing throws.
      val slot = ((index xor key) xor 0x76ab) and 0xffff
      if (decodedStrings[slot] == null) {
        val cs = encodedStrings[slot]!!.toCharArray()
        // The first char's low byte is looked up in substitution to get a shift that is taken from
        // both byte keys.
        val shift = substitution(cs[0].code and 0xff)
        val mixed = seed xor key

        // The even key comes from the low byte of seed xor key, and the odd key comes from the
        // next byte. Subtracting the shift wraps into 0..255, so 10 minus 30 gives -20, which
        // becomes 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (pos in cs.indices) {
          if (pos % 2 == 0) {
            cs[pos] = (cs[pos].code xor evenKey).toChar()
            // The key rotates right by 3 within 8 bits and is XORed with the decoded char, so each
            // char changes the next key of the same parity. For example, key 1 rotates to 32
            // before that XOR, and chars must be processed in order.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor cs[pos].code) and 0xff
          }
          else {
            cs[pos] = (cs[pos].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor cs[pos].code) and 0xff
          }
        }

        // Only the first call for a slot decodes it, and later calls return this interned string.
        decodedStrings[slot] = String(cs).intern()
      }
      return decodedStrings[slot]!!
    }

    /**
     * Inputs 0 to 254 map to the listed values and anything else falls to the else branch. Because
     * the caller masks with 0xff, the input is always in 0..255.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 152
      1 -> 189
      2 -> 217
      3 -> 205
      4 -> 214
      5 -> 2
      6 -> 163
      7 -> 118
      8 -> 74
      9 -> 219
      10 -> 98
      11 -> 36
      12 -> 155
      13 -> 181
      14 -> 178
      15 -> 195
      16 -> 13
      17 -> 223
      18 -> 250
      19 -> 28
      20 -> 38
      21 -> 109
      22 -> 149
      23 -> 140
      24 -> 169
      25 -> 230
      26 -> 61
      27 -> 191
      28 -> 249
      29 -> 18
      30 -> 107
      31 -> 200
      32 -> 40
      33 -> 90
      34 -> 95
      35 -> 37
      36 -> 126
      37 -> 145
      38 -> 192
      39 -> 112
      40 -> 7
      41 -> 208
      42 -> 171
      43 -> 137
      44 -> 67
      45 -> 17
      46 -> 144
      47 -> 32
      48 -> 43
      49 -> 47
      50 -> 60
      51 -> 45
      52 -> 186
      53 -> 89
      54 -> 147
      55 -> 194
      56 -> 127
      57 -> 113
      58 -> 222
      59 -> 211
      60 -> 78
      61 -> 76
      62 -> 86
      63 -> 25
      64 -> 229
      65 -> 167
      66 -> 180
      67 -> 176
      68 -> 70
      69 -> 218
      70 -> 243
      71 -> 103
      72 -> 204
      73 -> 119
      74 -> 120
      75 -> 77
      76 -> 99
      77 -> 160
      78 -> 237
      79 -> 210
      80 -> 138
      81 -> 66
      82 -> 59
      83 -> 226
      84 -> 201
      85 -> 220
      86 -> 242
      87 -> 55
      88 -> 182
      89 -> 244
      90 -> 91
      91 -> 97
      92 -> 53
      93 -> 132
      94 -> 203
      95 -> 221
      96 -> 129
      97 -> 197
      98 -> 11
      99 -> 58
      100 -> 49
      101 -> 166
      102 -> 235
      103 -> 104
      104 -> 184
      105 -> 69
      106 -> 199
      107 -> 29
      108 -> 85
      109 -> 255
      110 -> 87
      111 -> 164
      112 -> 233
      113 -> 231
      114 -> 207
      115 -> 0
      116 -> 248
      117 -> 156
      118 -> 239
      119 -> 131
      120 -> 35
      121 -> 116
      122 -> 42
      123 -> 232
      124 -> 196
      125 -> 236
      126 -> 153
      127 -> 50
      128 -> 253
      129 -> 94
      130 -> 96
      131 -> 183
      132 -> 168
      133 -> 21
      134 -> 51
      135 -> 177
      136 -> 5
      137 -> 241
      138 -> 246
      139 -> 122
      140 -> 247
      141 -> 228
      142 -> 102
      143 -> 124
      144 -> 216
      145 -> 202
      146 -> 209
      147 -> 254
      148 -> 80
      149 -> 130
      150 -> 173
      151 -> 34
      152 -> 8
      153 -> 19
      154 -> 4
      155 -> 114
      156 -> 234
      157 -> 14
      158 -> 33
      159 -> 92
      160 -> 215
      161 -> 139
      162 -> 62
      163 -> 3
      164 -> 9
      165 -> 136
      166 -> 133
      167 -> 79
      168 -> 157
      169 -> 82
      170 -> 73
      171 -> 212
      172 -> 148
      173 -> 151
      174 -> 252
      175 -> 24
      176 -> 142
      177 -> 48
      178 -> 170
      179 -> 1
      180 -> 41
      181 -> 30
      182 -> 88
      183 -> 56
      184 -> 172
      185 -> 108
      186 -> 190
      187 -> 101
      188 -> 159
      189 -> 22
      190 -> 15
      191 -> 240
      192 -> 225
      193 -> 154
      194 -> 125
      195 -> 23
      196 -> 26
      197 -> 84
      198 -> 227
      199 -> 39
      200 -> 100
      201 -> 123
      202 -> 52
      203 -> 128
      204 -> 162
      205 -> 141
      206 -> 158
      207 -> 185
      208 -> 46
      209 -> 251
      210 -> 20
      211 -> 63
      212 -> 115
      213 -> 188
      214 -> 245
      215 -> 134
      216 -> 111
      217 -> 161
      218 -> 44
      219 -> 150
      220 -> 238
      221 -> 193
      222 -> 135
      223 -> 81
      224 -> 105
      225 -> 6
      226 -> 224
      227 -> 31
      228 -> 54
      229 -> 143
      230 -> 71
      231 -> 174
      232 -> 146
      233 -> 83
      234 -> 106
      235 -> 64
      236 -> 206
      237 -> 175
      238 -> 165
      239 -> 27
      240 -> 121
      241 -> 187
      242 -> 72
      243 -> 68
      244 -> 12
      245 -> 75
      246 -> 10
      247 -> 65
      248 -> 179
      249 -> 16
      250 -> 198
      251 -> 213
      252 -> 57
      253 -> 110
      254 -> 117
      else -> 93
    }
  }
}
