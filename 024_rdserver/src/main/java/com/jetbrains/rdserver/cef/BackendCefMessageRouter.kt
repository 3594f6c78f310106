/*
 * Routes CEF browser queries that arrive as RdCefQuery objects to registered
 * CefMessageRouterHandler instances, and suspends until the accepting handler's callback
 * completes. handleQuery offers the query to handlers in list order; the first one whose onQuery
 * returns true gets a CompletableCefQueryCallback that is recorded in pendingQueries while the
 * query waits. removeHandler and cancelPending read that shared map to cancel waiting callbacks by
 * handler or by browser. Log and cancel texts come from a companion table that is decoded once per
 * entry and cached.
 */
package com.jetbrains.rdserver.cef

import com.intellij.util.containers.MultiMap
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import org.cef.browser.CefBrowser
import org.cef.browser.CefMessageRouter
import org.cef.handler.CefMessageRouterHandler

/**
 * Only the log helper below writes to this logger, and only when debug output is enabled.
 */
private val LOG = com.intellij.openapi.diagnostic.Logger.getInstance(BackendCefMessageRouter::class.java)

/**
 * The parent's dispose is overridden, and handler management is kept in this class's own list and
 * map; config is only passed to the parent constructor.
 */
class BackendCefMessageRouter(config : CefMessageRouter.CefMessageRouterConfig?) : CefMessageRouter(config) {

  // The copy-on-write list lets handleQuery iterate while handlers are added or removed on other
  // threads; each loop sees a snapshot. List order is priority: the first handler that accepts a
  // query wins.
  private val handlers = CopyOnWriteArrayList<CefMessageRouterHandler>()
  // One handler can have several callbacks waiting at once. Every read and write of this map
  // happens inside synchronized(pendingQueries), because queries register from suspended
  // coroutines while cancellation can come from other threads.
  private val pendingQueries = MultiMap<CefMessageRouterHandler, CompletableCefQueryCallback>()
  // Leaves handlers and waiting callbacks untouched; they go away only through removeHandler,
  // cancelPending or a query finishing.
  override fun dispose() {
    // do nothing
  }

  // With first set, the handler goes to index 0 and is offered queries before every existing
  // handler. No duplicate check is made, so adding the same handler twice gives it two list
  // entries, and the result is true in every case.
  override fun addHandler(handler: CefMessageRouterHandler, first: Boolean): Boolean {
    if (first) {
      handlers.add(0, handler)
    }
    else {
      handlers.add(handler)
    }
    return true
  }

  override fun removeHandler(handler: CefMessageRouterHandler): Boolean {
    // List removal drops only the first matching entry; the handler's waiting callbacks are
    // cancelled only when an entry was actually found.
    if (handlers.remove(handler)) {
      synchronized(pendingQueries) {
        // A handler with no waiting callbacks yields an empty collection, so the loop does
        // nothing.
        for (callback in pendingQueries[handler]) {
          // Entries are not removed here; handleQuery's finally block removes each callback once
          // its await ends.
          callback.cancel(decrypt(-627123140, -627143949, 90916494867090L.toInt()))
        }
      }
      return true
    }
    return false
  }

  // A null browser or handler acts as a wildcard, so passing both as null cancels every waiting
  // callback. Browsers are matched by equality with the browser stored in each callback.
  override fun cancelPending(browser: CefBrowser?, handler: CefMessageRouterHandler?) {
    synchronized(pendingQueries) {
      for ((h, queries) in pendingQueries.entrySet()) {
        if (handler == null || handler == h) {
          for (callback in queries) {
            if (browser == null || browser == callback.browser) {
              callback.cancel(decrypt(1427365645, -1427344614, 5801073473958L.toInt()))
            }
          }
        }
      }
    }
  }

  // Returns the accepting handler's response, a failure with code -1 when the wait is cancelled
  // through OurCancellationException, or a failure with code -1 and no message when no handler
  // accepts. Coroutine cancellation is rethrown after the handler is told.
  suspend fun handleQuery(browser: CefBrowser, query: RdCefQuery) : RdCefQueryResponse? {
    log(browser, query) {
      decrypt(502513314, -502510507, 25094991386628L.toInt()) + query.persistent +
      decrypt(502513317, -502502035, 25094991386628L.toInt()) + query.request
    }
    // The frame is converted once and the same object is offered to every handler.
    val frame = query.frame.fromModel()
    for (handler in handlers) {
      // A fresh callback per attempt; a handler that declines leaves its callback unused.
      val callback = CompletableCefQueryCallback(browser)
      // A true result claims the query, so later handlers in the list are never consulted for it.
      if (handler.onQuery(browser, frame, query.queryId, query.request, query.persistent, callback)) {
        log(browser, query) { decrypt(-1439595924, 1439570193, 67741663765708L.toInt()) + handler }

        synchronized(pendingQueries) {
          // Registered only after acceptance, so cancellation can reach this callback only from
          // this point until the finally block runs.
          pendingQueries.putValue(handler, callback)
        }
        val response = try {
          callback.await()
        } catch (e : CancellationException) {
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { decrypt(133857033, -133838377, 78314299840938L.toInt()) }
          throw e
        } catch (e : OurCancellationException) {
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { decrypt(-1310847259, 1310834806, 33360321816647L.toInt()) + e.message }
          return RdCefQueryFailure(-1, e.message)
        } finally {
          synchronized(pendingQueries) {
            pendingQueries.remove(handler, callback)
          }
        }
        log(browser, query) { decrypt(700167653, -700184157, 92358276551512L.toInt()) + response }
        return response
      }
    }
    // Reached only when every handler returned false from onQuery, or the list was empty.
    log(browser, query) { decrypt(-1849038118, -1849049653, 54066897374310L.toInt()) }

    return RdCefQueryFailure(-1, null)
  }

  // The message is passed as a lambda so its concatenation and string decoding happen only when
  // debug logging is on; each line carries the browser identifier and query id.
  private fun log(browser: CefBrowser, query: RdCefQuery, messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      LOG.debug(decrypt(353199510, -353185955, 35360112558899L.toInt()) + browser.identifier +
                decrypt(353199511, -353204208, 35360112558899L.toInt()) + query.queryId +
                decrypt(353199508, 353200279, 35360112558899L.toInt()) + messageProvider())
    }
  }

  companion object {
    /**
     * Filled once in init; decryptedStrings is a cache indexed by the same slot numbers, both
     * sized 18.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    /**
     * The second segment starts writing at the count returned by the first, so the two segments
     * fill consecutive slots.
     */
    init {
      val strings = arrayOfNulls<String>(18)
      val count = decodeSegment("", 7, 76, strings, 0)
      decodeSegment("", 17, 122, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(18)
    }

    // Splits a packed table of length-prefixed chunks and unmasks each chunk with the given seed.
    private fun decodeSegment(data: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
      // count is the next free slot in target; offset and length give the current chunk.
      var count = start
      var offset = 0
      var length = firstLength
      while (true) {
        val chars = data.substring(offset, offset + length).toCharArray()
        var index = 0
        do {
          // Index values 5 and 6 both fall to the else branch, so the mask repeats over a cycle of
          // seven positions.
          val mask = when (index % 7) {
            0 -> 113
            1 -> 108
            2 -> 112
            3 -> 27
            4 -> 119
            else -> 24
          }
          chars[index] = (chars[index].code xor (seed xor mask)).toChar()
          index++
        } while (index < chars.size)
        target[count++] = String(chars).intern()
        // Each chunk after the first is preceded by one character whose code is its length: a
        // first chunk of length 7 at offset 0 is followed by a length character at 7, and the next
        // chunk starts at 8.
        val next = offset + length
        if (next >= data.length) {
          // Returns the slot count reached so far, which the caller uses as the next start.
          return count
        }
        length = data[next].code
        offset = next + 1
      }
    }

    // Decodes one entry of the table on first use and caches the result.
    private fun decrypt(index: Int, key: Int, salt: Int): String {
      // The slot is the low 16 bits of index xor salt xor a fixed constant, and it must land
      // within the 18 table entries.
      val slot = (index xor salt xor 0xffffa6ad.toInt()) and 0xffff
      // Each slot is decoded at most once; later calls return the cached string.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first character selects a shift from this fixed table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 176
          1 -> 153
          2 -> 126
          3 -> 128
          4 -> 53
          5 -> 251
          6 -> 253
          7 -> 181
          8 -> 250
          9 -> 120
          10 -> 12
          11 -> 30
          12 -> 51
          13 -> 113
          14 -> 60
          15 -> 236
          16 -> 73
          17 -> 208
          18 -> 187
          19 -> 79
          20 -> 20
          21 -> 117
          22 -> 45
          23 -> 76
          24 -> 130
          25 -> 144
          26 -> 193
          27 -> 25
          28 -> 227
          29 -> 177
          30 -> 149
          31 -> 180
          32 -> 147
          33 -> 101
          34 -> 237
          35 -> 42
          36 -> 247
          37 -> 220
          38 -> 254
          39 -> 132
          40 -> 228
          41 -> 222
          42 -> 190
          43 -> 8
          44 -> 96
          45 -> 55
          46 -> 111
          47 -> 81
          48 -> 100
          49 -> 200
          50 -> 32
          51 -> 136
          52 -> 69
          53 -> 68
          54 -> 241
          55 -> 244
          56 -> 215
          57 -> 93
          58 -> 137
          59 -> 198
          60 -> 106
          61 -> 248
          62 -> 218
          63 -> 221
          64 -> 66
          65 -> 170
          66 -> 19
          67 -> 40
          68 -> 123
          69 -> 119
          70 -> 216
          71 -> 92
          72 -> 199
          73 -> 103
          74 -> 167
          75 -> 213
          76 -> 225
          77 -> 212
          78 -> 98
          79 -> 243
          80 -> 240
          81 -> 28
          82 -> 205
          83 -> 255
          84 -> 56
          85 -> 31
          86 -> 150
          87 -> 15
          88 -> 209
          89 -> 97
          90 -> 171
          91 -> 121
          92 -> 80
          93 -> 160
          94 -> 82
          95 -> 14
          96 -> 62
          97 -> 172
          98 -> 71
          99 -> 169
          100 -> 159
          101 -> 134
          102 -> 129
          103 -> 41
          104 -> 74
          105 -> 183
          106 -> 3
          107 -> 48
          108 -> 182
          109 -> 108
          110 -> 138
          111 -> 35
          112 -> 115
          113 -> 107
          114 -> 5
          115 -> 184
          116 -> 9
          117 -> 217
          118 -> 189
          119 -> 233
          120 -> 58
          121 -> 114
          122 -> 21
          123 -> 24
          124 -> 252
          125 -> 245
          126 -> 231
          127 -> 210
          128 -> 165
          129 -> 84
          130 -> 54
          131 -> 146
          132 -> 234
          133 -> 89
          134 -> 207
          135 -> 142
          136 -> 133
          137 -> 59
          138 -> 178
          139 -> 65
          140 -> 95
          141 -> 26
          142 -> 94
          143 -> 148
          144 -> 239
          145 -> 141
          146 -> 49
          147 -> 127
          148 -> 70
          149 -> 196
          150 -> 202
          151 -> 85
          152 -> 47
          153 -> 226
          154 -> 186
          155 -> 13
          156 -> 57
          157 -> 44
          158 -> 230
          159 -> 22
          160 -> 112
          161 -> 175
          162 -> 219
          163 -> 224
          164 -> 125
          165 -> 10
          166 -> 11
          167 -> 67
          168 -> 188
          169 -> 249
          170 -> 86
          171 -> 17
          172 -> 75
          173 -> 145
          174 -> 99
          175 -> 34
          176 -> 27
          177 -> 122
          178 -> 156
          179 -> 78
          180 -> 185
          181 -> 229
          182 -> 206
          183 -> 1
          184 -> 214
          185 -> 140
          186 -> 166
          187 -> 16
          188 -> 201
          189 -> 64
          190 -> 102
          191 -> 91
          192 -> 36
          193 -> 6
          194 -> 194
          195 -> 152
          196 -> 50
          197 -> 164
          198 -> 163
          199 -> 18
          200 -> 154
          201 -> 116
          202 -> 211
          203 -> 246
          204 -> 157
          205 -> 158
          206 -> 238
          207 -> 242
          208 -> 52
          209 -> 191
          210 -> 43
          211 -> 105
          212 -> 7
          213 -> 197
          214 -> 38
          215 -> 110
          216 -> 39
          217 -> 161
          218 -> 155
          219 -> 33
          220 -> 235
          221 -> 203
          222 -> 192
          223 -> 124
          224 -> 4
          225 -> 131
          226 -> 223
          227 -> 0
          228 -> 151
          229 -> 83
          230 -> 139
          231 -> 168
          232 -> 29
          233 -> 37
          234 -> 135
          235 -> 63
          236 -> 173
          237 -> 174
          238 -> 104
          239 -> 87
          240 -> 143
          241 -> 2
          242 -> 179
          243 -> 195
          244 -> 204
          245 -> 118
          246 -> 46
          247 -> 72
          248 -> 61
          249 -> 88
          250 -> 77
          251 -> 109
          252 -> 232
          253 -> 23
          254 -> 90
          else -> 162
        }
        // Two byte keys come from key xor salt: even uses its low byte, odd its second byte, each
        // reduced by shift and wrapped into 0..255; a byte of 10 with shift 20 gives 246.
        val mixed = key xor salt
        var even = (mixed and 0xff) - shift
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) {
          odd += 256
        }
        // Characters at even positions use the even key, odd positions the odd key.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor even).toChar()
            // The key is rotated right by 3 within eight bits, so 1 becomes 32, then xored with
            // the decoded character, so each output depends on earlier ones of the same parity.
            even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned before caching, so repeated calls return the same instance.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
